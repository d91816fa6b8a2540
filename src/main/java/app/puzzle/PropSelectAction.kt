/*
 * Hands a selected index to IndexActionHandler through the activity's runIfAlive.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class PropSelectAction(
    private val activity: PuzzleActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.runIfAlive(IndexActionHandler(activity, index))
    }
}
