package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/** Starts the lucky wheel when the ad result is rewarded. */
internal class LiveControlAction(
    private val activity: PuzzleActivity
) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        // An unrewarded result does nothing, so the wheel only spins after a reward.
        if (rewarded) {
            activity.binding.sceneHint.playAnimation()
        }
    }
}
