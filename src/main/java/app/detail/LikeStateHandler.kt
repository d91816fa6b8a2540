/*
 * Handles a like result for the test detail activity. A true result toggles the like and refreshes
 * the like UI, and a false result shows a canceled message.
 */
package app.detail

import android.view.View
import appflow.AppFlowUtils
import app.util.dpToPx
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

class LikeStateHandler(private val activity: WallpaperDetailTestActivity) :
    (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        // The whole result is handled inside runIfAlive, so resetRewardFlags runs only when that
        // block runs.
        activity.runIfAlive {
            if (booleanValue) {
                with(activity) {
                    // The callback's value updates both the like icon and the events view model's
                    // count, so the two always show the same value.
                    likedViewModel.toggleLike {
                        binding.guideLayout.visibility = View.GONE
                        binding.guideMask.visibility = View.GONE
                        binding.wallpaperCard.cardElevation = dpToPx(2)
                        activity.showMessage(R.string.liked_success)
                        AppFlowUtils.updateLikeIcon(binding.ivLikeWallpaper, it)
                        eventsViewModel.notifyCount(it)
                    }
                }
            } else {
                activity.showMessage(R.string.liked_canceled)
            }
            activity.likedViewModel.resetRewardFlags()
        }
    }
}
