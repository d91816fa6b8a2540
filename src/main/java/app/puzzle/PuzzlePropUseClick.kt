package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/**
 * Click handler for the live prop button; every call is tracked, whatever the state.
 */
internal class PuzzlePropUseClick(
    private val activity: PuzzleActivity,
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        // State 8 skips the spend and the purchase, but the click is still tracked.
        if (state != 8) {
            val ctrl = activity.control
            // Spend a pending life or a stored live prop to add one health
            if (ctrl.hasLives()) {
                if (ctrl.hasLives()) {
                    // Pending lives are spent before stored live props; both are floored at zero.
                    if (ctrl.pendingLives >= 1) {
                        ctrl.pendingLives = maxOf(0, ctrl.pendingLives - 1)
                    } else {
                        ctrl.liveProps = maxOf(0, ctrl.liveProps - 1)
                    }
                    ctrl.health++
                    ctrl.notifyHealth()
                    ctrl.updateLives()
                }
            } else {
                // With no lives to spend, this opens the purchase for item 3.
                activity.purchaseItem(3)
            }
        }
        activity.buildStatsBundle().let {
            app.util.trackEvent("puzzle_props", "live_click", it)
        }
    }
}
