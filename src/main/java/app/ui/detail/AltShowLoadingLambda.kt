/*
 * Load-start callback that shows both the owner's wallpaper image and its loading bar.
 */
package app.ui.detail

import app.events.show

class AltShowLoadingLambda(private val owner: ParallaxDetailFragment2) : () -> Unit {
    override fun invoke() {
        owner.binding.wallpaperImage.show()
        owner.binding.loadingBar.show()
    }
}
