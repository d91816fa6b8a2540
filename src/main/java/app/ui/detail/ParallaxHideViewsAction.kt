/*
 * Hides the parallax fragment's preview image and progress bar together.
 */
package app.ui.detail

import app.events.hide

class ParallaxHideViewsAction(val fragment: ParallaxDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.previewImage.hide()
        fragment.binding.progressBar.hide()
    }
}
