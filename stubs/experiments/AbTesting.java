// Stand-in for Firebase A/B Testing (not served from Maven Central), which the app's merged
// dispatchers call: called members only, no SDK behaviour behind them.
package experiments;

import java.util.List;
import java.util.Map;

/** Keeps the running experiments; no experiment service is reachable. */
public class AbTesting {
    public void updateExperiments(List<Map<String, String>> experiments) throws ExperimentUpdateException {
    }
}
