/*
 * Logs a throwable with its full stack trace at error level under one fixed tag.
 */
package app.instrument

import android.util.Log

/** Writes a caught crash with its stack to the log before its report is saved. */
object CrashTracer {
    private const val TAG = "CrashTracer"

    @JvmStatic
    fun record(e: Throwable) {
        Log.e(TAG, "Uncaught exception in the app's code", e)
    }
}
