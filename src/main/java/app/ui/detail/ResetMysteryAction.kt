/*
 * Hides the fragment's mystery overlay, then tells the view model to retry.
 */
package app.ui.detail

import app.events.hideView

class ResetMysteryAction(private val fragment: ParallaxDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.mysteryView.hideView()
        fragment.viewModel.notifyRetry()
    }
}
