/*
 * Passes each progress value unchanged to the owner's mystery view state.
 */
package app.ui.detail

class DetailProgressLambda(private val owner: ParallaxDetailFragment2) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        owner.binding.mysteryView.applyChangeState(progress)
    }
}
