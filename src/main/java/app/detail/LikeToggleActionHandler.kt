/*
 * Runs directly, without a runIfAlive check. When enabled, it toggles the like and hides the
 * guide, like and watch-ad layouts; otherwise it shows a canceled message.
 */
package app.detail

import android.view.View
import appflow.AppFlowUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class LikeToggleActionHandler(
    private val enabled:Boolean,
    private val activity:WallpaperDetailActivity) : () -> Unit {

    override fun invoke() {
        if(enabled){
            activity.likedViewModel.toggleLike {
                with(activity) {
                    binding.guideLayout.visibility = View.GONE
                    binding.guideMask.visibility = View.GONE
                    activity.showMessage(R.string.liked_success)
                    AppFlowUtils.updateLikeIcon(binding.ivLikeWallpaper, it)
                    binding.likeLayout.visibility = View.GONE
                    binding.watchAdLayout.visibility = View.GONE
                    wallpaperActionViewModel.notifyCount(it)
                }
            }
        }else{
            activity.showMessage(R.string.liked_canceled)
        }
        // Reward flags are reset in both branches, outside the toggleLike callback.
        activity.likedViewModel.resetRewardFlags()
    }
}
