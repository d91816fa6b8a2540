/*
 * Hands each progress value straight to the progress view with no scaling.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/** Shows the percent of pieces placed. */
internal class ProgressUpdater(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        activity.binding.progressView.setProgress(progress)
    }
}
