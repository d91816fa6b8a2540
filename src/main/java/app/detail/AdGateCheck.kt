package app.detail

import app.ads.WallpaperLikeRewardPlacement
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

internal class AdGateCheck(
    private val activity: WallpaperDetailTestActivity
) : () -> Unit {

    override fun invoke() {
        // Falls back to the activity's ad gate flow only when the reward placement did not show.
        if (!WallpaperLikeRewardPlacement.instance.showIfReady(activity)) {
            activity.adGateFlow().start()
        }
    }

}
