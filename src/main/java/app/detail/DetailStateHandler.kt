/*
 * Passes the received flag straight to the activity's openPuzzle and adds no logic of its own.
 */
package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

internal class DetailStateHandler(
    private val activity: WallpaperDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        activity.openPuzzle(isShow)
    }

}
