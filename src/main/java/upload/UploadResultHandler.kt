/*
 * Turns an upload outcome into a result dialog and analytics events. The success flag chooses both
 * the message string and the icon. These are stored, along with both callbacks, in
 * UploadResultDialog's companion fields before a new instance is shown, so they must be assigned
 * first. Confirm and cancel both finish the activity.
 */
package upload

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity
import dialog.UploadResultDialog
import app.support.showDialogSafely as showDialog
import app.events.logEvent
import app.util.logEventOnce

class UploadResultHandler(
    private val activity: DiyUploadActivity,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val message = if (success) {
            activity.getString(R.string.upload_successful)
        } else {
            activity.getString(R.string.upload_failed)
        }

        val icon = if (success) {
            R.drawable.ic_share_success
        } else {
            R.drawable.ic_install_fail
        }

        // The dialog reads its content from shared companion state when it is created
        UploadResultDialog.message = message
        UploadResultDialog.iconRes = icon
        UploadResultDialog.onConfirm = FinishOnDismissAction(activity)
        UploadResultDialog.onCancel = FinishOnCancelAction(activity)
        UploadResultDialog().showDialog(activity.supportFragmentManager, activity.simpleName)

        if (success) {
            logEvent("upload", "success", activity.buildAnalyticsBundle())
            // On success, a regular event and a logEventOnce event fire with the same names. On
            // failure, only the regular event is logged.
            logEventOnce("upload", "success", activity.buildAnalyticsBundle())
        } else {
            logEvent("upload", "failed", activity.buildAnalyticsBundle())
        }
    }
}
