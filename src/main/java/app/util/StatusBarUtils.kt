/*
 * Lets an activity draw under a transparent status bar, with a placeholder view filling the gap.
 * adjustFakeStatusBar makes the bar transparent, then sizes the placeholder to the status bar
 * height, which is read once from the system dimension and cached.
 */
package app.util

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt

object StatusBarUtils {
    var cachedStatusBarHeight: Int? = null

    fun getStatusBarHeight(): Int =
        cachedStatusBarHeight ?: Resources.getSystem().let { r ->
            r.getDimensionPixelSize(r.getIdentifier("status_bar_height", "dimen", "android"))
                .also { cachedStatusBarHeight = it }
        }

    fun adjustFakeStatusBar(activity: Activity, fakeStatusBar: View) {
        makeStatusBarTransparent(activity)
        fakeStatusBar.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = getStatusBarHeight()
        }
    }

    fun setTransparentStatusBar(window: Window, @ColorInt statusColor: Int) {
        // Translucent status must be cleared and bar backgrounds enabled for statusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.apply {
            // Existing flags are kept, and these two let content extend beneath the status bar.
            systemUiVisibility = systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = statusColor
    }

    fun makeStatusBarTransparent(activity: Activity) {
        activity.window?.let { setTransparentStatusBar(it, Color.TRANSPARENT) }
    }
}
