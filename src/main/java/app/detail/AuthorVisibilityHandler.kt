/*
 * Handles a Unit signal: hides the author label if it is showing, otherwise tries an unlock or
 * falls back to the permission dialog.
 */
package app.detail

import app.events.gone
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import app.navigation.NavigationHelper

internal class AuthorVisibilityHandler(
    private val activity: WallpaperDetailTestActivity
) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        if (activity.binding.tvWallpaperAuthor.isShown) {
            activity.binding.tvWallpaperAuthor.gone()
        } else if ((activity.isAdReady && activity.isDownloadEnabled) || !activity.isDownloadEnabled || NavigationHelper.canNavigate()) {
            activity.viewModel.tryUnlock(activity.applicationContext, true)
        } else {
            activity.showPermissionDialog()
        }
    }

}
