/*
 * Forwards the received flag unchanged to the activity's showUnlockDialog and adds no logic of its
 * own.
 */
package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

internal class UnlockStateHandler(
    private val activity: WallpaperDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(isShown: Boolean) {
        activity.showUnlockDialog(isShown)
    }

}
