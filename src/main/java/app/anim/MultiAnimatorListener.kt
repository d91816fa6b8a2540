/*
 * Passes each frame of a ValueAnimator to one target, with kind choosing how. Kind 0 stores the
 * float value on a b_2 and invalidates it, 1 hands the animator to a function, 2 writes the value
 * into a dialog title, and any other kind rotates a LuckyView.
 */
package app.anim

import android.animation.ValueAnimator
import androidx.core.view.ViewCompat
import app.coins.NewUserRewardDialog
import com.google.android.exoplayer2.ui.b_2
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyView

// kind selects how the target reacts to each animation frame
class MultiAnimatorListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The target must have the type that its kind expects, or the cast throws ClassCastException
     * on the first frame.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as b_2
                view.E = animator.animatedValue as Float
                view.invalidate(view.a)
            }

            1 -> {
                (target as (ValueAnimator) -> Unit).invoke(animator)
            }

            2 -> {
                val dialog = target as NewUserRewardDialog
                // Frames that arrive while the dialog is not added are dropped.
                if (dialog.isAdded) {
                    dialog.binding.titleText.text = animator.animatedValue.toString()
                }
            }

            else -> {
                val view = target as LuckyView
                // The value must be an Int here, as from ValueAnimator.ofInt; for example, -30
                // gives (-30 + 360) % 360 = 330 and 725 gives 5.
                val value = animator.animatedValue as Int
                // normalize the angle into 0..359, also for negative values
                view.rotationAngle = ((value % 360 + 360) % 360)
                ViewCompat.postInvalidateOnAnimation(view)
            }
        }
    }
}
