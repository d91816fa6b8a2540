/*
 * A no-argument callback that sets the loading text to GONE; every call does the same, so calling
 * it more than once is harmless.
 */
package app.detail

import android.view.View
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

/**
 * Hides the bottom ad's loading text on the test detail screen once the banner is attached, not
 * wanted, or cannot load.
 */
class HideProgressAction(private val activity: WallpaperDetailTestActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.tvAdLoading.visibility = View.GONE
    }
}
