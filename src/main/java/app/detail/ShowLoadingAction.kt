/*
 * Shows both the fragment's image view and its progress bar together, marking loading.
 */
package app.detail

import app.events.show

class ShowLoadingAction(private val fragment: MysteryDetailFragment2) : () -> Unit {
    override fun invoke() {
        with(fragment.binding) {
            imageView.show()
            progressBar.show()
        }
    }
}
