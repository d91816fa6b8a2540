/*
 * A one-argument function object holding the activity; it passes the flag on unchanged and adds no
 * logic of its own.
 */
package details

import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

/**
 * Handles the view model's unlock event on the test detail screen: an unlocked wallpaper opens the
 * set-as dialog, the flag telling whether the tap came from the wallpaper itself.
 */
class LoadingStateHandler(private val activity: WallpaperDetailTestActivity) : (Boolean) -> Unit {
    override fun invoke(fromWallpaper: Boolean) {
        activity.showSetAsDialog(fromWallpaper)
    }
}
