/*
 * Both callbacks end the same way: dismissing or confirming only makes the crop activity refresh
 * its path button.
 */
package app.crop

import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import touch.ConfirmListener

class CropCancelListener(activity: CropActivity) : ConfirmListener {
    private val activity = activity
    override fun onDismiss() {
        activity.updatePathButton()
    }

    override fun onConfirm() {
        activity.updatePathButton()
    }
}
