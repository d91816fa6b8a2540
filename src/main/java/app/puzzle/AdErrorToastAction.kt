package app.puzzle

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import app.util2.IntentUtils

/** Shows the ad error toast and resets the store coins event. */
internal class AdErrorToastAction(private val activity: PuzzleActivity) : () -> Unit {
    /**
     * Resetting the coins event after the toast posts Event(0) to coinsEvent observers.
     */
    override fun invoke() {
        IntentUtils.showToast(activity, R.string.puzzle_live_ad_error_hint)
        activity.storeViewModel.resetCoins()
    }
}
