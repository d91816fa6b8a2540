package app.ui.detail

import app.events.show

/**
 * onStart callback for the cover load: shows the image and the spinner.
 */
class GravityShowLoadingLambda(private val owner: GravityDetailFragment) : () -> Unit {
    override fun invoke() {
        owner.binding.imageView.show()
        owner.binding.progressBar.show()
    }
}
