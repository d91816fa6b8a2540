/*
 * One eagerly made instance writes each message at debug level under the tag FirebasePerformance.
 */
package net.logging;

import android.util.Log;

/** Log of the performance instrumentation. */
public final class PerfLogger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    private PerfLogger() {
    }

    public static PerfLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("FirebasePerformance", message);
    }
}
