/*
 * Keeps the ad source index it was built with and passes it to handleLiveAdResult when invoked.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/** A failed live ad: the source it was asked from decides the message. */
internal class IndexActionHandler(
    private val activity: PuzzleActivity,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        activity.handleLiveAdResult(index)
    }
}
