/*
 * When the resurrect dialog shows, sets ad visibility from hasExistBottomAd and tracks a show
 * event.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class ResurrectShowAction(
    private val activity: PuzzleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.adViewModel.setVisible(activity.hasExistBottomAd())
        app.util.trackEvent("puzzle_resurrect", "show", activity.puzzleStatsBundle)
    }
}
