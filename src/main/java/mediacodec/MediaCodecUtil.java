/*
 * A non-instantiable holder. PROFILE_PATTERN's group captures the digits, so "P10" and "10" both
 * give "10", while "AB10" does not match.
 */
package mediacodec;

import java.util.regex.Pattern;

/** Codec helpers: scoring of codecs and the pattern of a codec profile string. */
public final class MediaCodecUtil {
    /** A profile number, optionally after one non-digit prefix. */
    public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    /** Scores an item; a higher score is a better choice. */
    public interface ScoreProvider {
        int getScore(Object item);
    }

    private MediaCodecUtil() {
    }
}
