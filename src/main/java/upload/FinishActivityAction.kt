/*
 * A callback object that finishes the upload activity through applyAndFinish.
 */
package upload

import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity

class FinishActivityAction(private val activity: DiyUploadActivity) : () -> Unit {
    override fun invoke() {
        activity.applyAndFinish()
    }
}
