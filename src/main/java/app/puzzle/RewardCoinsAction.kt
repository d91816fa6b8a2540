package app.puzzle

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import app.arch.Event
import app.util2.IntentUtils

/**
 * Handles the more-reward ad result: saves the coins and posts the old and new balance, or shows
 * the error toast, then clears the more-reward request.
 */
internal class RewardCoinsAction(private val activity: PuzzleActivity) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        if (rewarded) {
            // A balance that has not loaded yet counts as zero.
            val oldCoins = activity.puzzleViewModel.coinsBalance.value ?: 0
            val newCoins = activity.control.scoreLevel
            activity.puzzleViewModel.wallpapersRepository.saveCoins(newCoins)
            // The pair is (old balance, new balance), for example (40, 60).
            activity.storeViewModel.mutableRewardCoinsPair.value = Event(Pair(oldCoins, newCoins))
            activity.storeViewModel.resetCoins()
        } else {
            IntentUtils.showToast(activity, R.string.puzzle_live_ad_error_hint)
            activity.storeViewModel.resetCoins()
        }
        // Runs on both branches, so one result always ends the request.
        activity.puzzleViewModel.moreRewardActive = false
    }
}
