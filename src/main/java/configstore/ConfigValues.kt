/*
 * Each set is a volatile field that is replaced whole, so other threads see either the old
 * container or the new one. readKeys is a synchronized map. The companion helpers read any
 * container and treat null as empty, and logMissing warns under the FirebaseRemoteConfig tag.
 */
package configstore

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Collections

/**
 * The three config sets of one remote config instance: the defaults, the last fetched values and
 * the activated ones that reads see first.
 */
class ConfigValues {

    @Volatile
    var defaults: ConfigContainer? = null

    @Volatile
    var fetched: ConfigContainer? = null

    @Volatile
    var active: ConfigContainer? = null

    /** Keys that were read from the active values, each with the active key set it was read from. */
    val readKeys: MutableMap<String, Set<String>> = Collections.synchronizedMap(HashMap())

    /** The defaults are kept in memory, so the task is complete when it is returned. */
    fun setDefaultsAsync(container: ConfigContainer): Task<ConfigContainer> {
        defaults = container
        return Tasks.forResult(container)
    }

    fun store(key: String, activeKeys: Set<String>) {
        // A later read of the same key replaces the earlier key set.
        readKeys[key] = activeKeys
    }

    companion object {

        fun lookup(container: ConfigContainer?, key: String): String? {
            val configs = container?.configs ?: return null
            // has is checked first, so a missing key gives null instead of optString's fallback
            // value.
            return if (configs.has(key)) configs.optString(key) else null
        }

        fun keysOf(container: ConfigContainer?): Set<String> {
            val keys = HashSet<String>()
            // A null container gives an empty set. Each call returns a new HashSet, so callers may
            // change it.
            container?.configs?.keys()?.forEach { keys.add(it) }
            return keys
        }

        fun logMissing(key: String, type: String) {
            Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
        }
    }
}
