/*
 * Keeps a set of event names marked deprecated in a JSON settings string and removes events
 * carrying those names from a list. loadDeprecatedConfig fills deprecatedEventNames and
 * deprecatedParams from the settings object returned by j_2.i. filterEvents then reads only the
 * name set, and only while enabled is true. Both methods return at once when
 * CrashReporter.isShielded reports the filter, and pass any other Throwable to
 * CrashReporter.protect.
 */
package app.events.filter

import androidx.annotation.RestrictTo
import app.hooks.SettingsProvider
import com.facebook.appevents.d_2
import com.facebook.internal.j_2
import com.facebook.internal.u_2
import fensatix.CrashReporter
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedEventFilter {
    @JvmField
    var enabled = false

    @JvmField
    val deprecatedParams = ArrayList<DeprecatedParam>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    /**
     * Synchronized on the object, so two loads never interleave. A null settings object, or a null
     * or empty string, leaves both collections as they were.
     */
    @Synchronized
    fun loadDeprecatedConfig() {
        if (CrashReporter.isShielded(this)) {
            return
        }
        try {
            val appSettings = j_2.i(
                SettingsProvider.getApplicationId(),
                false
            ) ?: return
            val jsonString = appSettings.l
            if (jsonString == null || jsonString.isEmpty()) {
                return
            }
            val json = JSONObject(jsonString)
            // Only the param list is cleared before parsing. Example:
            // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds "a" to the
            // names and a DeprecatedParam for "b" whose keys come from converting ["x"].
            deprecatedParams.clear()
            for (key in json.keys()) {
                // getJSONObject throws for a value that is not an object; the Exception catch then
                // ends the whole loop, and entries already added stay.
                val eventJson = json.getJSONObject(key)
                if (eventJson != null) {
                    if (eventJson.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                    } else {
                        val array = eventJson.optJSONArray("deprecated_param")
                        // An event with no deprecated_param array still gets an entry, with an
                        // empty key list.
                        val deprecatedKeys = ArrayList<String>()
                        val deprecatedParam = DeprecatedParam(key, deprecatedKeys)
                        if (array != null) {
                            deprecatedParam.deprecatedKeys = u_2.f(array)
                        }
                        deprecatedParams.add(deprecatedParam)
                    }
                }
            }
        } catch (e: Exception) {
            // no op
        } catch (e: Throwable) {
            CrashReporter.protect(e, this)
        }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<d_2>) {
        if (CrashReporter.isShielded(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            val iterator = events.iterator()
            // Removal goes through the iterator, so the caller's list is changed in place without
            // a ConcurrentModificationException.
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.d)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.protect(e, DeprecatedEventFilter::class.java)
        }
    }

    class DeprecatedParam(
        @JvmField var eventName: String,
        @JvmField var deprecatedKeys: List<String>
    )
}
