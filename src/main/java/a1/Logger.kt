/*
 * Gates debug output on one process-wide switch that only setDebug changes. While the switch is
 * off, d drops every message.
 */
package a1

import android.util.Log

/** The app's debug log: messages go to logcat under "Logger" only while debug logging is on. */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    var isDebug: Boolean = false
        private set

    @JvmStatic
    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    @JvmStatic
    fun d(message: String) {
        if (isDebug) Log.d(TAG, message)
    }
}
