package app.puzzle

import app.ads.PuzzleMoreReward
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/** Clears the more-reward request when [showIfReady] returns true. */
internal class AdRewardResetAction(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        // The request stays active if no ad was ready to show.
        if (PuzzleMoreReward.showIfReady(activity)) {
            activity.puzzleViewModel.moreRewardActive = false
        }
    }
}
