/*
 * Wraps a chosen item id in ResurrectAdAction and runs it through runIfAlive.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class ResurrectSelectAction(
    private val activity: PuzzleActivity,
) : (Int) -> Unit {
    override fun invoke(itemId: Int) {
        activity.runIfAlive(ResurrectAdAction(activity, itemId))
    }
}
