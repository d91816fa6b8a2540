/*
 * When invoked, shows the parallax fragment's cover image and loading bar.
 */
package app.ui.detail

import app.events.show

class VideoLoadingAction(private val fragment: ParallaxDetailFragment2) : () -> Unit {
    override fun invoke() {
        fragment.binding.wallpaperImage.show()
        fragment.binding.loadingBar.show()
    }
}
