/*
 * Passes an ad tag to SceneHintShow through runIfAlive.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class SceneHintSelect(
    private val activity: PuzzleActivity,
) : (Int) -> Unit {
    override fun invoke(adTag: Int) {
        activity.runIfAlive(SceneHintShow(adTag, activity))
    }
}
