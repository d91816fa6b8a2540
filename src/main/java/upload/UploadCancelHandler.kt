/*
 * Logs an upload_intro cancel_click event with the activity's analytics bundle, then finishes
 * through applyAndFinish and always returns true.
 */
package upload

import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity
import app.events.logEvent

class UploadCancelHandler(private val activity: DiyUploadActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        logEvent("upload_intro", "cancel_click", activity.buildAnalyticsBundle())
        activity.applyAndFinish()
        return true
    }
}
