/*
 * A callback taking Unit, so it can observe a Unit-valued event. Each call performs exactly one of
 * three steps, checked in order against the activity's binding and detail view model.
 */
package app.detail

import android.view.View
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * A tap on the wallpaper itself: a shown author label is hidden first; otherwise a locked
 * wallpaper starts its unlock and an open one offers set-as (as a tap on the wallpaper).
 */
class HideViewAction(private val activity: WallpaperDetailActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        with(activity) {
            if (binding.tvWallpaperAuthor.isShown) {
                binding.tvWallpaperAuthor.visibility = View.GONE
            } else if (detailViewModel.needsUnlock()) {
                detailViewModel.tryUnlock(applicationContext, false)
            } else {
                showUnlockDialog(true)
            }
        }
    }
}
