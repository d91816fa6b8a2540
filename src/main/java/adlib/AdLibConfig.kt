package adlib

import android.app.ActivityManager
import android.content.Context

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
}
