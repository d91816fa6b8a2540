/*
 * Makes the parallax fragment's preview image and progress bar visible together.
 */
package app.ui.detail

import app.events.show

class ParallaxShowViewsAction(val fragment: ParallaxDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.previewImage.show()
        fragment.binding.progressBar.show()
    }
}
