/*
 * Holds one FirebaseAnalytics instance, built from the application context on first access.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.valvobex.wallpaper.WallpaperApplication

object AnalyticsHolder {
    val analytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(WallpaperApplication.context)

}
