package app.ui.detail

import app.events.makeGone

/**
 * Same as the parallax variant: retry is requested only after the fade ends.
 */
class VideoMysteryUnlockAltLambda(private val owner: VideoDetailFragment2) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        owner.binding.mysteryView.fadeOut {
            owner.binding.mysteryView.makeGone()
            owner.getViewModel().notifyRetry()
        }
    }
}
