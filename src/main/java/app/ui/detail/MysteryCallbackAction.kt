package app.ui.detail

/**
 * Fades out the mystery overlay and then runs ResetMysteryAction.
 */
class MysteryCallbackAction(private val fragment: ParallaxDetailFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        val mysteryView = fragment.binding.mysteryView
        mysteryView.fadeOut(ResetMysteryAction(fragment))
    }
}
