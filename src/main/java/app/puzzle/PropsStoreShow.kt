/*
 * When the props store shows, sets ad visibility from hasExistBottomAd and tracks a show event
 * with the puzzle stats.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class PropsStoreShow(
    private val activity: PuzzleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.adViewModel.setVisible(activity.hasExistBottomAd())
        app.util.trackEvent("puzzle_props_store", "show", activity.puzzleStatsBundle)
    }
}
