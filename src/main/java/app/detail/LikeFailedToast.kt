/*
 * Shows the liked_filed string resource as a toast on the detail activity, with no lifecycle check
 * here.
 */
package app.detail

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import util.showToast

internal class LikeFailedToast(
    private val activity: WallpaperDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.showToast(R.string.liked_filed)
    }

}
