/*
 * Stores the target, index and kind given at construction and casts the target on every click, so
 * the target's type must match the kind.
 */
package app.crop

import android.view.View
import android.view.ViewGroup
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.crop.widget.AspectRatioView
import items.ItemClickOwner

// kind 0 handles an aspect ratio choice in CropActivity; any other kind forwards the index to the owner's item click callback
class ViewClickListener(activity: Any, index: Int, kind: Int) : View.OnClickListener {
    private val target = activity
    private val index = index
    private val kind = kind
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as CropActivity
                // Keeping the aspect ratio turns off only when the clicked view's position in
                // optionsLayout equals index. With index 1, clicking the second option passes
                // false.
                activity.overlayView.setKeepAspectRatio(activity.binding.optionsLayout.indexOfChild(view) != index)
                // The clicked view must be a ViewGroup whose first child is an AspectRatioView, or
                // the cast throws.
                val aspectRatioView = (view as ViewGroup).getChildAt(0) as AspectRatioView
                activity.gestureCropImageView.setTargetAspectRatio(aspectRatioView.aspectRatio)
                activity.gestureCropImageView.setImageToWrapCropBounds(true)
                // Clicking an already selected option skips this. Otherwise exactly the clicked
                // view among aspectRatioViews ends up selected.
                if (!view.isSelected) {
                    activity.aspectRatioViews.forEach {
                        it.isSelected = it == view
                    }
                }
            }
            else -> {
                val activity = target as ItemClickOwner
                // A null callback is skipped by the safe call, so the click then does nothing.
                activity.onItemClick?.invoke(index)
            }
        }
    }
}
