/*
 * Writes the failure's message and stack trace at error level.
 */
package logging

import android.util.Log

/**
 * Logs a caught failure that the screen goes on without.
 */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }
}
