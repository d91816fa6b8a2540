package app.detail

import android.view.View
import app.flow.applyLikeState
import app.message.showMessage
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class LikeToggleActionHandler(
    private val enabled:Boolean,
    private val activity:WallpaperDetailActivity) : () -> Unit {

    /**
     * Unlike the test activity handler, this runs directly and leaves the card elevation
     * unchanged.
     */
    override fun invoke() {
        if(enabled){
            activity.likedViewModel.like {
                with(activity) {
                    binding.likeGuide.visibility = View.GONE
                    binding.likeGuideText.visibility = View.GONE
                    activity.showMessage(R.string.liked_success)
                    binding.ivLikeWallpaper.applyLikeState(it)
                    wallpaperActionViewModel.updateLikes(it)
                }
            }
        }else{
            activity.showMessage(R.string.liked_canceled)
        }
        // Always closes the pending like action, whichever branch ran.
        activity.likedViewModel.onActionDone()
    }
}
