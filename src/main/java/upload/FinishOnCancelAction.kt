/*
 * A cancel callback that, like the confirm path, calls applyAndFinish.
 */
package upload

import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity

class FinishOnCancelAction(private val activity: DiyUploadActivity) : () -> Unit {
    override fun invoke() {
        activity.applyAndFinish()
    }
}
