/*
 * Routes a hint ad result by tag. Tag 3 buys prop 1 when rewarded or shows the error hint on
 * sceneHint, and tag 5 updates the store reward state; other tags change nothing.
 */
package app.puzzle

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import app.support.AppUtils

internal class SceneHintAdTask(
    private val activity: PuzzleActivity,
    private val adTag: Int,
    private val rewarded: Boolean,
) : () -> Unit {
    override fun invoke() {
        when (adTag) {
            3 ->
                if (rewarded) {
                    val c = activity.control
                    // A positive bufferedCount is used as it is, otherwise 2: a count of 0 gives
                    // 2, and a count of 3 gives 3.
                    c.buyProp(1, -1, c.bufferedCount.takeIf { it > 0 } ?: 2, 0)
                } else {
                    activity.showToastAndHide(activity.binding.sceneHint, R.string.puzzle_live_ad_error_hint)
                }
            5 ->
                activity.updateStoreRewardState(rewarded, R.string.puzzle_live_ad_error_hint)
        }
        // Runs for every tag; one result ends the request, so a later load does not show it again.
        AppUtils.dismissSafely(activity.loadingDialog)
        activity.puzzleViewModel.consumeHintAdRequest()
    }
}
