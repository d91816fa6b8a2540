/*
 * Receives an ad tag and rewarded flag and hands a SceneHintAdTask carrying both to runIfAlive.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class SceneHintAdResult(
    private val activity: PuzzleActivity,
) : (Int, Boolean) -> Unit {
    override fun invoke(
        adTag: Int,
        rewarded: Boolean,
    ) {
        activity.runIfAlive(SceneHintAdTask(activity, adTag, rewarded))
    }
}
