/*
 * Turns a list of d_2 events into an Android Bundle keyed by event type and app id.
 * createEventBundle always writes the type and app id. For CUSTOM_APP_EVENTS it also asks
 * buildCustomEventsArray for a JSON array, which passes the list through DeprecatedEventFilter and
 * keeps events according to their own checks and a feature setting for appId. Both methods return
 * null when CrashReporter.isShielded is true for them, or when a Throwable is caught and handed to
 * CrashReporter.protect.
 */
package app.analytics2

import android.os.Bundle
import com.facebook.appevents.d_2
import app.analytics2.c
import revenue.AdRevenueListener as q_2
import m3.h_2
import org.json.JSONArray
import fensatix.CrashReporter
import app.events.filter.DeprecatedEventFilter

object AppEventBundler {
    const val EVENT_KEY = "event"
    const val APP_ID_KEY = "app_id"
    const val CUSTOM_EVENTS_KEY = "custom_events"
    @JvmField
    var eventStore: q_2<*, *, *, *>? = null
    @JvmStatic
    fun createEventBundle(
        eventType: c.a_2, appId: String?, appEvents: List<d_2>?
    ): Bundle? {
        if (CrashReporter.isShielded(AppEventBundler::class.java)) {
            return null
        }
        try {
            val bundle = Bundle()
            bundle.putString(EVENT_KEY, eventType.a)
            bundle.putString(APP_ID_KEY, appId)
            if (c.a_2.CUSTOM_APP_EVENTS == eventType) {
                // A null array here makes !! throw, and the catch below turns that into a null
                // result.
                val customEventsJSONArray =
                    buildCustomEventsArray(appEvents, appId)!!
                // If no custom events are left after filtering, the result is null rather than a
                // bundle without CUSTOM_EVENTS_KEY.
                if (customEventsJSONArray.length() == 0) {
                    return null
                }
                bundle.putString(CUSTOM_EVENTS_KEY, customEventsJSONArray.toString())
            }
            return bundle
        } catch (t: Throwable) {
            CrashReporter.protect(t, AppEventBundler::class.java)
            return null
        }
    }

    fun buildCustomEventsArray(appEvents: List<d_2>?, appId: String?): JSONArray? {
        if (CrashReporter.isShielded(this)) {
            return null
        }
        try {
            val array = JSONArray()
            val events: MutableList<d_2> = bd.j_2.o0(appEvents)
            DeprecatedEventFilter.filterEvents(events)
            var includeInferredEvents = false
            // A failure while reading feature settings only leaves includeInferredEvents false; it
            // does not stop the array from being built.
            if (!CrashReporter.isShielded(this)) {
                try {
                    val featureSettings =
                        com.facebook.internal.j_2.i(appId, false)
                    if (featureSettings != null) {
                        includeInferredEvents = featureSettings.a
                    }
                } catch (e: Throwable) {
                    CrashReporter.protect(e, this)
                }
            }
            for (e in events) {
                if (e.a()) {
                    // The condition reduces to e.b && !includeInferredEvents, so events with e.b
                    // set are kept only when the setting read for appId allows them.
                    if (e.b && (!e.b || !includeInferredEvents)) {
                        continue
                    }
                    array.put(e.a)
                } else {
                    h_2.q(
                        "Event with invalid checksum: ",
                        e
                    )
                }
            }
            return array
        } catch (t: Throwable) {
            CrashReporter.protect(t, this)
            return null
        }
    }
}
