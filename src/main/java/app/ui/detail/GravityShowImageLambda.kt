package app.ui.detail

import app.events.hide
import app.events.show

/**
 * onComplete callback: keeps the image visible and hides the spinner.
 */
class GravityShowImageLambda(private val owner: GravityDetailFragment) : () -> Unit {
    override fun invoke() {
        owner.binding.imageView.show()
        owner.binding.progressBar.hide()
    }
}
