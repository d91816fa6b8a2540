/*
 * Two animation helpers for views. animateFlyIn moves a view so that its centre sits at a start
 * point on the screen, then animates it to an end point while it spins three turns. Optional start
 * and end actions run through DispatchTask. startViewValueAnime launches on the main dispatcher,
 * optionally waits, then counts an integer from one value to another, reports each frame as text
 * and calls onFinish at the end.
 */
package app.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.runnable.DispatchTask
import app.events.hideView
import app.events.showView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.animateFlyIn(
    startXY: IntArray, endXY: IntArray,
    offsetX: Int = 0, offsetY: Int = 0,
    duration: Long = 600L,
    startAction: (() -> Unit)? = { showView() },
    endAction: (() -> Unit)? = { hideView() },
) {
    // Translation is reset before measuring because getLocationOnScreen includes the current
    // translation, so a leftover offset would shift the measured centre.
    this.translationX = 0f
    this.translationY = 0f
    val location = IntArray(2)
    getLocationOnScreen(location)
    // This turns the top-left corner into the centre; for example, a 40x60 view at (100,200) gives
    // (120,230).
    location[0] += width / 2
    location[1] += height / 2
    // With startXY (500,800) and centre (120,230), the translation is (380,570), which puts the
    // centre on the start point; offsets are added only here, not to the end position.
    translationX = (startXY[0] - location[0] + offsetX).toFloat()
    translationY = (startXY[1] - location[1] + offsetY).toFloat()
    rotation = 0f
    // Rotation goes from 0 to 1080 degrees, which is three turns. Passing null to
    // setUpdateListener clears any listener set earlier on this view's animator.
    this.animate()
        .translationX(endXY[0] - location[0].toFloat())
        .translationY(endXY[1] - location[1].toFloat())
        .rotation(360f * 3)
        .setInterpolator(DecelerateInterpolator())
        .withStartAction(if (startAction != null) DispatchTask(startAction, 10) else null)
        .setUpdateListener(null)
        .withEndAction(if (endAction != null) DispatchTask(endAction, 10) else null)
        .setStartDelay(100L).setDuration(duration)
}

fun CoroutineScope.startViewValueAnime(
    from: Int,
    to: Int,
    duration: Long,
    onUpdate: (value: String) -> Unit,
    onFinish: () -> Unit
) {
    launch(Dispatchers.Main) {
        // Equal values skip both the wait and the animator and finish at once.
        if (from == to) {
            onFinish()
        } else {
            if (duration > 0) {
                // The animation waits duration milliseconds before it starts; zero or a negative
                // value skips the wait.
                delay(duration)
            }
            val animator = ValueAnimator.ofInt(from, to)
            animator.addUpdateListener { onUpdate(it.animatedValue.toString()) }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                // onFinish is called only from onAnimationEnd; the other callbacks do nothing.
                override fun onAnimationEnd(animator: Animator) {
                    onFinish()
                }

                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
            })
            animator.start()
        }
    }
}
