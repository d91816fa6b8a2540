/*
 * Hides both the image view and the progress bar in the fragment's binding.
 */
package app.detail

import app.events.hide

class HideLoadingAction(private val fragment: MysteryDetailFragment2) : () -> Unit {
    override fun invoke() {
        with(fragment.binding) {
            imageView.hide()
            progressBar.hide()
        }
    }
}
