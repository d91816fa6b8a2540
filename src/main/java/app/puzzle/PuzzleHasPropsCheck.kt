/*
 * Checks the exit, store, ad, complete and pause dialogs in that order, and stops at the first one
 * that AppUtils.isDialogShowing reports as showing.
 */
package app.puzzle

import app.support.AppUtils
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

// True while any of the activity's puzzle dialogs is showing.

internal class PuzzleHasPropsCheck(
    private val activity: PuzzleActivity,
) : () -> Boolean {
    override fun invoke(): Boolean =
        AppUtils.isDialogShowing(activity.exitDialog) ||
            AppUtils.isDialogShowing(activity.storeDialog) ||
            AppUtils.isDialogShowing(activity.adDialog) ||
            AppUtils.isDialogShowing(activity.completeDialog) ||
            AppUtils.isDialogShowing(activity.pauseDialog)
}
