package app.puzzle

import util.showToast as toast
import app.support.AppUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

// --- Rewarded-ad outcome routing for the lives flow ---

internal class AdResultTask(
    private val activity: PuzzleActivity,
    private val adTag: Int,
    private val rewarded: Boolean,
) : () -> Unit {
    /**
     * Tag 1 adds health directly, tag 3 grants live props, tag 5 only shows a hint; any tag
     * cancels the reward.
     */
    override fun invoke() {
        when (adTag) {
            1 ->
                if (rewarded) {
                    activity.adDialog?.let { dlg ->
                        AppUtils.dismissSafely(dlg)
                    }
                    // A non-positive reward count falls back to 2, so a count of 0 still adds 2
                    // health.
                    activity.control.health += activity.control.liveRewardCount.takeIf { it > 0 } ?: 2
                    activity.control.updateHealth()
                    activity.control.updateLives()
                } else {
                    toast(activity, R.string.puzzle_live_ad_error_hint)
                }
            3 ->
                if (rewarded) {
                    // Resets the live box state before granting props from the ad reward.
                    activity.binding.sceneLiveBox.applyState(0)
                    activity.control.buyProp(
                        2,
                        -1,
                        activity.control.liveRewardCount.takeIf { it > 0 } ?: 2,
                        0,
                    )
                } else {
                    activity.showToastAndHide(activity.binding.sceneLiveBox, R.string.puzzle_live_ad_error_hint)
                }
            5 ->
                activity.updateStoreRewardState(rewarded, R.string.puzzle_live_ad_error_hint)
        }
        // Runs for every tag, including unknown ones and unrewarded results; one result ends the
        // request, so a later load (on resume) does not show the ad again.
        AppUtils.dismissSafely(activity.loadingDialog)
        activity.puzzleViewModel.consumeLiveAdRequest()
    }
}
