/*
 * Passes each progress value unchanged to the video owner's mystery view.
 */
package app.ui.detail

class AltVideoProgressLambda(private val owner: VideoDetailFragment2) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        owner.binding.mysteryView.applyChangeState(progress)
    }
}
