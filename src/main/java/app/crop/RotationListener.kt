/*
 * Mirrors the crop image's rotation angle into the activity's title text and wheel position. The
 * other callbacks do nothing.
 */
package app.crop

import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import cropview.TransformView
import java.util.Locale

class RotationListener(activity: CropActivity) : TransformView.TransformListener {
    private val activity = activity
    override fun onRotationStarted() {}
    override fun onAngleChanged(angle: Float) {
        activity.binding.titleText.text = String.format(
            Locale.getDefault(),
            "%d\u00B0", angle.toInt()
        )
        // The wheel takes a fraction of 180 degrees, so 90 degrees becomes 0.5 and -45 becomes
        // -0.25.
        activity.binding.wheelScrollView.setScrollPercent(angle / 180f)
    }

    override fun onRotationEnded() {}
    override fun onError(e: Exception) {}
}
