/*
 * Logs an upload_intro upload_click event with the activity's analytics bundle and returns true.
 * It does not start an upload.
 */
package upload

import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity
import app.events.logEvent

class UploadClickHandler(private val activity: DiyUploadActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        logEvent("upload_intro", "upload_click", activity.buildAnalyticsBundle())
        return true
    }
}
