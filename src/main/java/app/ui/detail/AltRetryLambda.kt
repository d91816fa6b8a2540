/*
 * Callback that passes each call on to the owner's view model notifyShow.
 */
package app.ui.detail

class AltRetryLambda(private val owner: ParallaxDetailFragment2) : () -> Unit {
    override fun invoke() {
        owner.viewModel.notifyShow()
    }
}
