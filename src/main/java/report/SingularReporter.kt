/*
 * Wraps a Singular SDK call so that any exception it throws is caught rather than passed to the
 * caller, and logged only when isLogEnabled is set.
 */
package report

import android.util.Log
import com.singular.sdk.Singular
import logging.isLogEnabled

/**
 * Reports to Singular that are not tied to ads or purchases.
 */
object SingularReporter {

    /** Hands the push token to Singular, which tracks uninstalls through it. */
    fun trackUninstall(token: String) {
        try {
            Singular.setFCMDeviceToken(token)
        } catch (e: Exception) {
            if (isLogEnabled) {
                // Falls back to the exception's class name when it carries no message.
                Log.e("SingularReporter", "Singular uninstall tracking failed: ${e.message ?: e.javaClass.simpleName}")
            }
        }
    }
}
