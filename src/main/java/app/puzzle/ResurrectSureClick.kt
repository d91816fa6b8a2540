/*
 * Tracks the confirm click and requests the live ad with tag 1; unlike the quit click, it returns
 * false.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class ResurrectSureClick(
    private val activity: PuzzleActivity,
) : () -> Boolean {
    override fun invoke(): Boolean {
        app.util.trackEvent("puzzle_resurrect", "sure_click", activity.puzzleStatsBundle)
        activity.requestLiveAd(1)
        return false
    }
}
