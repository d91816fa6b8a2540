package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Runs the like-failed toast through the activity's runIfAlive.
 */
class ActivityInitAction(private val activity: WallpaperDetailActivity) : () -> Unit {
 override fun invoke() {
   activity.runIfAlive(LikeFailedToast(activity))
 }
}
