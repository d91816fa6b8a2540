package app.ui.detail

import app.events.hide

/**
 * onError callback: hides both the image and the spinner.
 */
class GravityHideLoadingLambda(private val owner: GravityDetailFragment) : () -> Unit {
    override fun invoke() {
        owner.binding.imageView.hide()
        owner.binding.progressBar.hide()
    }
}
