/*
 * Unless state is 8, spends one free life, or failing that one stored live prop, to add one
 * health; if canUseLives is false, it requests ad tag 3 instead. The click is tracked for every
 * state.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class PuzzlePropUseClick(
    private val activity: PuzzleActivity,
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        if (state != 8) {
            val ctrl = activity.control
            // Spend a pending life or a stored live prop to add one health
            if (ctrl.canUseLives()) {
                if (ctrl.canUseLives()) {
                    if (ctrl.freeLiveCount >= 1) {
                        // Free lives are spent first; maxOf keeps both counters from dropping
                        // below zero.
                        ctrl.freeLiveCount = maxOf(0, ctrl.freeLiveCount - 1)
                    } else {
                        ctrl.liveStock = maxOf(0, ctrl.liveStock - 1)
                    }
                    ctrl.health++
                    ctrl.updateHealth()
                    ctrl.updateLives()
                }
            } else {
                activity.requestLiveAd(3)
            }
        }
        activity.puzzleStatsBundle.let {
            app.util.trackEvent("puzzle_props", "live_click", it)
        }
    }
}
