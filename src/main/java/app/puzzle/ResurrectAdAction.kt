/*
 * When PuzzleLive.showIfReady reports true, the loading dialog is dismissed; otherwise the item id
 * goes to handleLiveAdResult instead.
 */
package app.puzzle

import app.ads.PuzzleLive
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import app.support.AppUtils

internal class ResurrectAdAction(
    private val activity: PuzzleActivity,
    private val itemId: Int,
) : () -> Unit {
    override fun invoke() {
        if (PuzzleLive.showIfReady(activity)) {
            AppUtils.dismissSafely(activity.loadingDialog)
        } else {
            activity.handleLiveAdResult(itemId)
        }
    }
}
