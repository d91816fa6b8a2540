/*
 * After an unlock succeeds, shows the success message and then refreshes which of the activity's
 * functions are visible.
 */
package app.detail

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

class UnlockSuccessHandler(private val activity: WallpaperDetailTestActivity) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.showMessage(R.string.unlock_successful)
        activity.updateFunctionVisibility()
    }
}
