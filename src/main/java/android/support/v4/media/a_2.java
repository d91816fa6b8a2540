/*
 * Provides two static helpers called by full name. g finishes a log line in the caller's builder
 * and logs it at verbose level, and i maps an overflow code to its name.
 */
package android.support.v4.media;

import android.util.Log;

/**
 * The app's small helpers called by full name: finishing a log line, and a buffer overflow
 * strategy's name.
 */
public final class a_2 {
    private a_2() {}

    /** Appends the number and the text, then logs the whole line under the tag. */
    public static void g(StringBuilder builder, int value, String text, String name, String tag) {
        // The caller's builder keeps the appended text afterwards.
        builder.append(value);
        builder.append(text);
        String message = builder.toString();
        if (message == null) throw new NullPointerException(name);
        Log.v(tag, message);
    }

    /** The name of the overflow strategy: 1 suspend, 2 drop oldest, 3 drop latest. */
    public static String i(int overflow) {
        switch (overflow) {
            case 1: return "SUSPEND";
            case 2: return "DROP_OLDEST";
            case 3: return "DROP_LATEST";
            // Any other code yields the text "null", not a null reference; for example, 0 or 4
            // gives it.
            default: return "null";
        }
    }
}
