/*
 * Updates the health text on each call. When the game ends, it builds a GeneralAdDialogFragment
 * from an argument bundle and static callbacks and shows it.
 */
package app.puzzle

import app.support.showDialogSafely
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import ui.ads.GeneralAdDialogFragment

/**
 * Shows the health left; when it runs out, the resurrect dialog offers lives for an ad (source 1)
 * or quitting with the progress kept.
 */
internal class HealthDialogLauncher(private val activity: PuzzleActivity) : (Int, Boolean) -> Unit {
    override fun invoke(health: Int, isEnd: Boolean) {
        activity.binding.tvPuzzleHealth.text = health.toString()
        // Nothing else happens before the end, or while the screen is finishing.
        if (!isEnd || activity.isFinishing) return
        // Sizes go in as dimension resource ids and texts as resolved strings.
        val arguments = GeneralAdDialogFragment.emptyArgs
        arguments.putInt("generalHeight", R.dimen.puzzle_health_dialog_height)
        arguments.putInt("bottomAdHeight", R.dimen.puzzle_bottom_ad_height)
        arguments.putBoolean("hasExistBottomAd", activity.hasExistBottomAd())
        arguments.putCharSequence("content", activity.getString(R.string.puzzle_health_over_text))
        arguments.putInt("generalSrcId", R.drawable.ic_puzzle_life)
        arguments.putCharSequence("negative", activity.getString(R.string.quit))
        arguments.putCharSequence("positive", activity.getString(R.string.puzzle_health_over_positive))
        arguments.putBoolean("isShowAdState", true)
        // These callbacks are static fields set before the dialog is built, and each assignment
        // replaces what an earlier dialog left there.
        GeneralAdDialogFragment.onShown = ResurrectShowAction(activity)
        GeneralAdDialogFragment.shouldDismiss = ResurrectSureClick(activity)
        GeneralAdDialogFragment.shouldShowAd = ResurrectQuitClick(activity)
        GeneralAdDialogFragment.onTouchCallback = activity.pauseAdLayoutListener
        val dialog = GeneralAdDialogFragment()
        dialog.arguments = arguments
        // The activity keeps the dialog in adDialog, and showDialogSafely shows it tagged with the
        // screen's simpleName.
        activity.adDialog = dialog
        showDialogSafely(dialog, activity.supportFragmentManager, activity.simpleName)
    }
}
