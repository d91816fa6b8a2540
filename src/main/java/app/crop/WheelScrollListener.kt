package app.crop

import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView

class WheelScrollListener(activity: CropActivity) : HorizontalProgressWheelView.ScrollListener {
    private val activity = activity
    override fun onScrollStart() {
        // Stops any wrap animation still running, so it does not fight the rotation.
        activity.gestureCropImageView.cancelAllAnimations()
    }

    override fun onScrollEnd() {
        // Fits the rotated image back over the crop bounds.
        activity.gestureCropImageView.setImageToWrapCropBounds()
    }

    override fun onScroll(
        pixelScrolledFromStart: Float,
        maxScrollPixel: Float
    ) {
        // Scrolling the full maxScrollPixel rotates by 180 degrees; half of it rotates by 90.
        activity.gestureCropImageView.postRotate(pixelScrolledFromStart / maxScrollPixel * 180)
    }
}
