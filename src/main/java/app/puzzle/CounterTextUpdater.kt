/*
 * Writes each score it receives, as decimal text, into the puzzle screen's grade view.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/** Shows the running score. */
internal class CounterTextUpdater(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(score: Int) {
        activity.binding.tvPuzzleGrade.text = score.toString()
    }
}
