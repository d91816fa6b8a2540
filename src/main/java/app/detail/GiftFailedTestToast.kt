/*
 * Shows the liked_filed string as a toast on the test activity. GiftFailedTestAction runs it
 * through runIfAlive.
 */
package app.detail

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import util.showToast

internal class GiftFailedTestToast(
    private val activity: WallpaperDetailTestActivity
) : () -> Unit {
    override fun invoke() {
        activity.showToast(R.string.liked_filed)
    }

}
