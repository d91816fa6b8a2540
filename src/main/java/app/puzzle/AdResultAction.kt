/*
 * Receives an ad tag and rewarded flag and hands an AdResultTask carrying both to the activity's
 * runIfAlive.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class AdResultAction(
    private val activity: PuzzleActivity,
) : (Int, Boolean) -> Unit {
    override fun invoke(
        adTag: Int,
        rewarded: Boolean,
    ) {
        activity.runIfAlive(AdResultTask(activity, adTag, rewarded))
    }
}
