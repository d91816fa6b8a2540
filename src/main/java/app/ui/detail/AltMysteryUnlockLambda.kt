/*
 * Fades out the owner's mystery view, then hides it and asks the view model to retry once the fade
 * ends.
 */
package app.ui.detail

import app.events.makeGone
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView

class AltMysteryUnlockLambda(private val owner: ParallaxDetailFragment2) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        MysteryWallpaperView.fadeOut(owner.binding.mysteryView) {
            owner.binding.mysteryView.makeGone()
            owner.viewModel.notifyRetry()
        }
    }
}
