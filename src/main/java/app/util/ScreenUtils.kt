/*
 * Gives screen measurements in pixels and caches them in the object's fields. Width is read once
 * from system display metrics when the object initializes. Height is measured through the
 * WindowManager on first request, and the ratio is computed from both.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager
import android.view.WindowMetrics

object ScreenUtils {

    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    var screenHeight: Int = 0
    var screenRatio = 0.0F


    fun getScreenHeight(context: Context): Int {
        // Zero means the height is not measured yet. R and later use the current window bounds,
        // and older versions use the display's real size.
        if (screenHeight == 0) {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metric: WindowMetrics = wm.currentWindowMetrics
                val bounds: Rect = metric.bounds
                bounds.height()
            }
            else {
                val size = Point()
                wm.defaultDisplay.getRealSize(size)
                size.y
            }
        }

        return screenHeight
    }

    fun getScreenRatio(context: Context): Float {
        if (screenRatio == 0.0F) {
            // For example, 1080 / 2400 = 0.45, which is then cached.
            screenRatio = screenWidth.toFloat() / getScreenHeight(context)
        }
        return screenRatio
    }
}
