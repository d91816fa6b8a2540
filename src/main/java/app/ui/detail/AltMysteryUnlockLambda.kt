package app.ui.detail

import app.events.makeGone

/**
 * Fades out the overlay, then removes it and requests a retry.
 */
class AltMysteryUnlockLambda(private val owner: ParallaxDetailFragment2) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        owner.binding.mysteryView.fadeOut {
            owner.binding.mysteryView.makeGone()
            owner.getViewModel().notifyRetry()
        }
    }
}
