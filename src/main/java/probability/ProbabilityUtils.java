/*
 * Holds a static in-place normalizer for cumulative probability lists.
 */
package probability;

import java.util.List;

/**
 * Helpers for the lucky wheel's cumulative probability lists.
 */
public final class ProbabilityUtils {
    private ProbabilityUtils() {
    }

    /**
     * Divides every entry of a running-sum list by its last entry, so the last one is exactly 1.0
     * and rounding in the sum cannot leave a random value in [0, 1) past the end. An empty list is
     * left as it is.
     */
    public static void normalize(List<Double> cumulative) {
        int last = cumulative.size() - 1;
        if (last < 0) {
            return;
        }
        double end = cumulative.get(last);
        for (int i = 0; i <= last; i++) {
            // Example: [0.2, 0.5, 0.9] becomes about [0.222, 0.556, 1.0]; end is read before the
            // loop, and each entry is read before it is overwritten.
            cumulative.set(i, cumulative.get(i) / end);
        }
    }
}
