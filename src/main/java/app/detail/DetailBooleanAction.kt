/*
 * Hands the received flag to a LikeToggleActionHandler that is run through the detail activity's
 * runIfAlive.
 */
package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class DetailBooleanAction(
    private val activity: WallpaperDetailActivity,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        activity.runIfAlive(LikeToggleActionHandler(value, activity))
    }
}
