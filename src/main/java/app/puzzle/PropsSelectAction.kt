/*
 * Wraps a chosen item id in PropsAdAction and runs it through runIfAlive.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class PropsSelectAction(
    private val activity: PuzzleActivity,
) : (Int) -> Unit {
    override fun invoke(itemId: Int) {
        activity.runIfAlive(PropsAdAction(activity, itemId))
    }
}
