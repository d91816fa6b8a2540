/*
 * When invoked, reads the fragment class's default position and asks its view model to show.
 */
package app.ui.detail

class ViewModelEventAction(private val fragment: ParallaxDetailFragment) : () -> Unit {
    override fun invoke() {
        val DEFAULT_POSITION = ParallaxDetailFragment.DEFAULT_POSITION
        fragment.viewModel.notifyShow()
    }
}
