/*
 * Fades out the check-in dialog once its count animation ends. The listener only acts on animation
 * end: if the fragment is still attached, it fades the binding's root view to transparent and then
 * runs DismissRunnable with the fragment.
 */
package app.coins

import android.animation.Animator
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment

class CheckInAnimatorListener(
    private val fragment: ContinuousCheckInDialogFragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A detached fragment has no usable view to fade, so the end event is ignored in that
        // case.
        if (fragment.isAdded) {
            fragment.viewBinding.root.animate()
                .alpha(0f)
                .withEndAction(DismissRunnable(fragment))
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
