/*
 * On an unlock-success event, shows the unlock-successful toast, then has the detail activity
 * refresh its function views.
 */
package app.detail

import app.util2.IntentUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class UnlockSuccessAction(
    private val activity: WallpaperDetailActivity,
) : (Unit) -> Unit {

    override fun invoke(event: Unit) {
        IntentUtils.showToast(activity, R.string.unlock_successful)
        activity.updateFunctionViews()
    }
}
