/*
 * Thin wrappers over Analytics.logEvent and ScreenUtils.dpToPx, plus a log-once helper kept by a
 * per-event SpUtils flag.
 */
package app.util

import android.os.Bundle
import reporting.Analytics

/** A drawer ("navi") event. */
fun trackEvent(action: String) {
    Analytics.logEvent("navi", action, null)
}

fun trackEvent(category: String, action: String, extra: Bundle? = null) {
    Analytics.logEvent(category, action, extra)
}

fun dpToPx(dp: Int): Float = ScreenUtils.dpToPx(dp)

@JvmName("intDpToPx")
fun Int.dpToPx(): Float = ScreenUtils.dpToPx(this)

/** Logs the event only the first time it happens on this install (remembered in SpUtils). */
fun logEventOnce(category: String, action: String, extra: Bundle?) {
    // For category "home" and action "open", the key is "event_once_home_open".
    val key = "event_once_${category}_$action"
    if (SpUtils.getBoolean(key, false)) return
    // The flag is stored before the event is sent, so later calls don't log it again.
    SpUtils.putBoolean(key, true)
    Analytics.logEvent(category, action, extra)
}
