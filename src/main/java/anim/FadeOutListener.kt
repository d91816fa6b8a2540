/*
 * Wraps another animator listener. Every event is forwarded to next, and on end the onEnd action
 * runs after next has seen the event. Android also calls onAnimationEnd after a cancel, so a
 * cancelled fade runs onEnd too.
 */
package anim

import android.animation.Animator
import android.view.View

/**
 * Ends a fade-out: the action runs once the animation is over; the animation's events also go to
 * the next listener.
 */
class FadeOutListener(
    private val view: View,
    private val onEnd: () -> Unit,
    private val next: Animator.AnimatorListener,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = next.onAnimationStart(animation)

    override fun onAnimationEnd(animation: Animator) {
        next.onAnimationEnd(animation)
        onEnd()
    }

    override fun onAnimationCancel(animation: Animator) = next.onAnimationCancel(animation)

    override fun onAnimationRepeat(animation: Animator) = next.onAnimationRepeat(animation)
}
