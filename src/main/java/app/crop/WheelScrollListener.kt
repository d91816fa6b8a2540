package app.crop

import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView

class WheelScrollListener(activity: CropActivity) : HorizontalProgressWheelView.ScrollListener {
    private val activity = activity
    override fun onScrollStart() {
        activity.gestureCropImageView.setImageToWrapCropBounds()
    }

    override fun onScrollEnd() {
        // Stops any wrap animation started when scrolling began.
        activity.gestureCropImageView.cancelAllAnimations()
    }

    override fun onScroll(
        pixelScrolledFromStart: Float,
        maxScrollPixel: Float
    ) {
        // Scrolling the full maxScrollPixel rotates by 180 degrees; half of it rotates by 90.
        activity.gestureCropImageView.postRotate(pixelScrolledFromStart / maxScrollPixel * 180)
    }
}
