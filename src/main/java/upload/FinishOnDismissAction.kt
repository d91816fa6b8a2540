/*
 * A Boolean-returning callback that calls applyAndFinish and then always returns true.
 */
package upload

import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity

class FinishOnDismissAction(private val activity: DiyUploadActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.applyAndFinish()
        return true
    }
}
