/*
 * Applies the pending Crashlytics custom keys to the controller's user metadata, then hands a
 * read-only view of the key map to the background worker as a KeyDataWriter. An
 * IllegalArgumentException is rethrown in debuggable apps and otherwise logged, and the write is
 * then skipped.
 */
package reporting

import android.content.pm.ApplicationInfo
import android.util.Log
import app.util2.IntentUtils
import crashlog.KeyDataWriter
import java.util.Collections

object CrashCustomKeyInitializer {
    fun initCrashCustomKey() {
        val controller = IntentUtils.getCrashlytics().core.controller
        try {
            controller.userMetadata.applyCustomKeys()
        } catch (e: IllegalArgumentException) {
            val context = controller.context
            // Rethrow only in debuggable builds
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
            return
        }
        val keys = Collections.unmodifiableMap(controller.userMetadata.customKeys)
        controller.backgroundWorker.submit(KeyDataWriter(controller, keys))
    }
}
