/*
 * Acts only when completed is true and the screen is not finishing: it pays the score level as
 * coins, builds PuzzleCompleteArgs and shows PuzzleCompleteDialog.
 */
package app.puzzle

import android.os.Bundle
import app.support.showDialogSafely
import com.valvobex.wallpaper.data.model.args.PuzzleCompleteArgs
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import puzzle.complete.PuzzleCompleteDialog

/**
 * The last piece is placed: the score level is paid out as coins and the completion dialog shows
 * the unlocked wallpaper, the grade and the reward.
 */
internal class PuzzleCompleteHandler(private val activity: PuzzleActivity) : (Boolean) -> Unit {
    override fun invoke(completed: Boolean) {
        if (!completed || activity.isFinishing) return
        val control = activity.control
        // Read before saveCoins, so the dialog gets the balance as it was before the reward; a
        // null value counts as 0.
        val balance = activity.puzzleViewModel.coinsBalance.value ?: 0
        val reward = control.scoreLevel
        activity.puzzleViewModel.wallpapersRepository.saveCoins(reward)
        // Bundle(...) makes a shallow copy, so later changes to the stats bundle's own entries do
        // not reach the dialog's args.
        val args = PuzzleCompleteArgs(
            activity.source,
            balance,
            control.totalScore,
            reward,
            control.health,
            activity.imageUrl,
            Bundle(activity.puzzleStatsBundle),
        )
        val dialog = PuzzleCompleteDialog()
        dialog.arguments = Bundle().apply { putParcelable("arguments_args", args) }
        activity.completeDialog = dialog
        showDialogSafely(dialog, activity.supportFragmentManager, activity.simpleName)
        // The complete event is tracked after the dialog is shown.
        app.util.trackEvent("puzzle", "complete", activity.puzzleStatsBundle)
    }
}
