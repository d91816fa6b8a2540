/*
 * Inside the activity's runIfAlive block, shows the like reward ad if it is ready, and otherwise
 * resets the liked view model's reward flags.
 */
package app.detail

import app.ads.WallpaperLikeRewardPlacement
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class ActivityDelayedAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.runIfAlive {
            if (!WallpaperLikeRewardPlacement.instance.showIfReady(activity)) {
                activity.likedViewModel.resetRewardFlags()
            }
        }
    }
}
