package reporting

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import extensions.privacyUnaccepted
import com.valvobex.wallpaper.WallpaperApplication
import java.util.concurrent.ConcurrentLinkedQueue

object Analytics {
    /**
     * Fetched once, when the object is first used.
     */
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(WallpaperApplication.context)

    /** Events logged before the privacy policy was accepted, sent by [trackPendingEvents]. */
    private val pendingEvents = ConcurrentLinkedQueue<Pair<String, Bundle?>>()

    @JvmStatic
    fun logEvent(category: String, action: String, bundle: Bundle?) {
        if (privacyUnaccepted()) {
            pendingEvents.add("${category}_$action" to bundle)
            return
        }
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

    /** Sends the events that waited for the privacy policy, once it is accepted. */
    fun trackPendingEvents() {
        if (privacyUnaccepted()) return
        while (true) {
            val (name, bundle) = pendingEvents.poll() ?: break
            analytics.a.zzx(name, bundle)
        }
    }
}
