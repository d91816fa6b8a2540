/*
 * Shows the fragment's image view while hiding its progress bar, ending the loading state.
 */
package app.detail

import app.events.hide
import app.events.show

class ShowImageHideLoadingAction(private val fragment: MysteryDetailFragment2) : () -> Unit {
    override fun invoke() {
        with(fragment.binding) {
            imageView.show()
            progressBar.hide()
        }
    }
}
