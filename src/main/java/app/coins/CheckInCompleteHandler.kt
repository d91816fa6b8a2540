package app.coins

import app.ads.ContinuousCoinsReward
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment

/** Runs the check-in completion step with the dialog's activity. */
class CheckInCompleteHandler(
    private val fragment: ContinuousCheckInDialogFragment,
) : (Unit) -> Unit {
    /**
     * The Unit argument is ignored; the reward ad is shown on the dialog's activity, which must be
     * attached or requireActivity throws.
     */
    override fun invoke(unit: Unit) {
        val ad = ContinuousCoinsReward
        val activity = fragment.requireActivity()
        ad.show(activity)
    }
}
