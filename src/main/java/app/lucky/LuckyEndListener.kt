/*
 * When the attached animation ends, reads the view's selectedIndex and passes it to onLuckyEnd,
 * doing nothing when that callback is null.
 */
package app.lucky

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyView

class LuckyEndListener(private val luckyView: LuckyView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        with(luckyView) {
            val result = selectedIndex
            onLuckyEnd?.invoke(result)
        }
    }
}
