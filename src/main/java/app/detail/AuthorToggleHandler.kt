package app.detail

import app.navigation.NavigationHelper
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class AuthorToggleHandler(private val activity: WallpaperDetailActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        with(activity) {
            // A visible author label is dismissed first; unlocking is only attempted when it is
            // hidden.
            if (binding.tvWallpaperAuthor.isShown) {
                MysteryWallpaperView.fadeOut(binding.tvWallpaperAuthor)
            } else {
                // Unlock goes ahead when downloading is disabled, is blocked but enabled, or the
                // lock may be skipped; otherwise the lucky dialog is offered.
                if (downloadEnabled && isDownloadBlocked || !downloadEnabled || NavigationHelper.canNavigate()) {
                    detailViewModel.tryUnlock(applicationContext, true)
                } else {
                    showLuckyDialog()
                }
            }
        }
    }
}
