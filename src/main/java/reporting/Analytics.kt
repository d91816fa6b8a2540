package reporting

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvobex.wallpaper.WallpaperApplication

object Analytics {
    /**
     * Fetched once, when the object is first used.
     */
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(WallpaperApplication.context)

    fun logEvent(category: String, action: String, bundle: Bundle) {
        // Event name joins category and action with an underscore, "menu" and "open" giving
        // "menu_open".
        analytics.a.zzx("${category}_$action", bundle)
    }
}
