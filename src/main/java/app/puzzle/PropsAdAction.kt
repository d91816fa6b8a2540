/*
 * When PuzzleHint.showIfReady reports true, the loading dialog is dismissed; otherwise the item id
 * goes to handleHintAdResult instead.
 */
package app.puzzle

import app.ads.PuzzleHint
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import app.support.AppUtils

internal class PropsAdAction(
    private val activity: PuzzleActivity,
    private val itemId: Int,
) : () -> Unit {
    override fun invoke() {
        if (PuzzleHint.showIfReady(activity)) {
            AppUtils.dismissSafely(activity.loadingDialog)
        } else {
            activity.handleHintAdResult(itemId)
        }
    }
}
