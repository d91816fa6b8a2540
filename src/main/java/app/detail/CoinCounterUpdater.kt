/*
 * Copies the animator's current value into nameText as text, so each animation frame shows the
 * running count.
 */
package app.detail

import android.animation.ValueAnimator
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

internal class CoinCounterUpdater(
    private val activity: WallpaperDetailActivity,
    private val animator: ValueAnimator
) : () -> Unit {
        override fun invoke() {
            activity.binding.nameText.text = animator.animatedValue.toString()
        }
    }
