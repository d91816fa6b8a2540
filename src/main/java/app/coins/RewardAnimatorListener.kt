/*
 * Ends the reward count-up by fading the dialog root to transparent and then dismissing it. It is
 * skipped if the dialog is detached.
 */
package app.coins

import android.animation.Animator

internal class RewardAnimatorListener(private val dialog: NewUserRewardDialog) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // This guard is needed because the next line reads binding.
        if (!dialog.isAdded) return
        dialog.binding.root.animate().alpha(0f).withEndAction(DismissRunnable(dialog))
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
