package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Runs the like-failed toast through the activity's performAction.
 */
class ActivityInitAction(private val activity: WallpaperDetailActivity) : () -> Unit {
 override fun invoke() {
   activity.performAction(LikeFailedToast(activity))
 }
}
