/*
 * Callback that passes each call on to the video owner's view model notifyShow.
 */
package app.ui.detail

class VideoRetryAltLambda(private val owner: VideoDetailFragment2) : () -> Unit {
    override fun invoke() {
        owner.viewModel.notifyShow()
    }
}
