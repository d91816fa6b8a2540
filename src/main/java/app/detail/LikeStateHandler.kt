package app.detail

import android.view.View
import app.flow.applyLikeState
import app.message.showMessage
import app.util.dpToPx
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

class LikeStateHandler(private val activity: WallpaperDetailTestActivity) :
    (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        // The whole result is handled inside performAction, so onActionDone runs only when that
        // block runs.
        activity.performAction {
            if (booleanValue) {
                with(activity) {
                    // Only on success does the guide disappear, the card gain 2 dp elevation, and
                    // the like count update.
                    likedViewModel.like {
                        binding.likeGuide.visibility = View.GONE
                        binding.likeGuideText.visibility = View.GONE
                        binding.wallpaperCard.cardElevation = dpToPx(2)
                        activity.showMessage(R.string.liked_success)
                        binding.ivLikeWallpaper.applyLikeState(it)
                        wallpaperActionViewModel.updateLikes(it)
                    }
                }
            } else {
                activity.showMessage(R.string.liked_canceled)
            }
            // Called on both the liked and cancelled branches to close the pending action.
            activity.likedViewModel.onActionDone()
        }
    }
}
