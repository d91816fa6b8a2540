/*
 * Runs the coin count-up animation for the check-in dialog. It shows anim5IV and animates an
 * integer up to the current coin balance, feeding each value to AnimationUpdateHandler. It
 * attaches CheckInAnimatorListener, which fades out the dialog when the animation ends.
 */
package app.coins

import android.animation.ValueAnimator
import app.events.makeVisible
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment

class CheckInCountAnimator(
    private val fragment: ContinuousCheckInDialogFragment
) : () -> Unit {

    override fun invoke() {
        // Invoked after a delay, so the fragment may already be gone; returning here avoids
        // touching a missing binding.
        if (!fragment.isAdded) {
            return
        }

        val ownerView = fragment.viewBinding.anim5IV
        ownerView.makeVisible()

        val coinsBalance: Int = fragment.viewModel.coinsBalance.value ?: 0
        val checkInDays: Int = fragment.viewModel.checkInDaysView.value ?: 0
        // With a balance of 120 and a bonus of 20, this counts 100 to 120; when both values are
        // unknown it animates 0 to 0.
        ValueAnimator.ofInt(coinsBalance - checkInDays, coinsBalance)
            .apply {
                addUpdateListener(AnimationUpdateHandler(fragment, 0))
                addListener(CheckInAnimatorListener(fragment))
            }.start()
    }
}
