/*
 * When invoked, fades out the fragment's mystery overlay and then runs ResetMysteryAction to hide
 * it and trigger a retry.
 */
package app.ui.detail

import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView

class MysteryCallbackAction(private val fragment: ParallaxDetailFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        val mysteryView = fragment.binding.mysteryView
        MysteryWallpaperView.fadeOut(mysteryView, ResetMysteryAction(fragment))
    }
}
