/*
 * Function-object form of the close handling for GravityDetailFragment: fades its mystery overlay
 * out, then hides it and calls notifyRetry.
 */
package app.ui.detail

import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import app.events.gone

class MysteryDetailClickAction(val fragment: GravityDetailFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        MysteryWallpaperView.fadeOut(fragment.binding.mysteryView) {
            fragment.binding.mysteryView.gone()
            fragment.viewModel.notifyRetry()
        }
    }
}
