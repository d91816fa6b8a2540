/*
 * On quit, tracks the click, sets the dialog result, finishes the activity and returns true.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class ResurrectQuitClick(
    private val activity: PuzzleActivity,
) : () -> Boolean {
    override fun invoke(): Boolean {
        app.util.trackEvent("puzzle_resurrect", "quit_click", activity.puzzleStatsBundle)
        activity.setImageContainDialogResult()
        activity.finish()
        return true
    }
}
