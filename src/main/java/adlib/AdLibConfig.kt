/*
 * Holds the ad library's process-wide switches and device probes. logEnabled and IS_DEBUG both
 * read debug on every access, so a change to debug takes effect at once.
 */
package adlib

import android.app.ActivityManager
import android.content.Context
import android.view.WindowManager

/**
 * Switches of the ad library. Logging follows the debug switch and stays off in release.
 */
object AdLibConfig {
    @JvmField
    var debug: Boolean = false

    val logEnabled: Boolean get() = debug

    val IS_DEBUG: Boolean get() = debug

    /**
     * A low-RAM device gets lighter image loading: smaller bitmaps, no fade, no memory cache.
     */
    @JvmStatic
    fun isLowRamDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true

    /**
     * The display's frame period in nanoseconds, e.g. 16666666 at 60 Hz.
     */
    @JvmStatic
    fun getPeriod(context: Context): Long {
        val rate = (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.refreshRate ?: 60f
        // A missing window service or a non-positive rate falls back to 60 Hz. The division runs
        // in Float before truncation; for example, 120f gives 8333333.
        return (1000000000L / (if (rate > 0f) rate else 60f)).toLong()
    }
}
