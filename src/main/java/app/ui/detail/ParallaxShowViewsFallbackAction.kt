/*
 * Makes the preview image and progress bar visible, with the same steps as
 * ParallaxShowViewsAction.
 */
package app.ui.detail

import app.events.show

class ParallaxShowViewsFallbackAction(val fragment: ParallaxDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.previewImage.show()
        fragment.binding.progressBar.show()
    }
}
