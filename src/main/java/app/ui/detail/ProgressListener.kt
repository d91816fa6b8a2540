/*
 * Passes each progress value it receives into the fragment's mystery overlay state.
 */
package app.ui.detail

class ProgressListener(private val fragment: ParallaxDetailFragment) : (Int) -> Unit {
    override fun invoke(proportion: Int) {
        fragment.binding.mysteryView.applyChangeState(proportion)
    }
}
