package app.detail

import app.ads.WallpaperLikeRewardPlacement
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

internal class AdGateCheck(
    private val activity: WallpaperDetailTestActivity
) : () -> Unit {

    override fun invoke() {
        // When the reward placement cannot show, the like fails as in the activity's like flow.
        if (!WallpaperLikeRewardPlacement.instance.showIfReady(activity)) {
            activity.showToast(R.string.liked_filed)
            activity.likedViewModel.resetRewardFlags()
        }
    }

}
