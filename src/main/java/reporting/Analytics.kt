package reporting

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvobex.wallpaper.WallpaperApplication

object Analytics {
    /**
     * Fetched once, when the object is first used.
     */
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(WallpaperApplication.context)

    fun logEvent(category: String, action: String, bundle: Bundle?) {
        // Event name joins category and action with an underscore, "menu" and "open" giving
        // "menu_open".
        analytics.a.zzx("${category}_$action", bundle)
    }

    fun track(category: String, action: String, bundle: Bundle?) = logEvent(category, action, bundle)

    fun reportEvent(category: String, action: String, bundle: Bundle?) = logEvent(category, action, bundle)

    /** A promotion event with its label, value and text as parameters. */
    fun logPromoEvent(category: String, action: String, label: String, value: Float, text: String) {
        val bundle = Bundle()
        bundle.putString("label", label)
        bundle.putFloat("value", value)
        bundle.putString("text", text)
        logEvent(category, action, bundle)
    }
}
