/*
 * Loads keyed string sets from a settings object fetched for the current application id into two
 * shared tables: keyedSets, mapped by each entry's key, and defaultKeys for the reserved key
 * "_MTSDK_Default_". Readers use the tables after load, and each fetch that returns a value
 * rebuilds both.
 */
package app.settings

import fensatix.CrashReporter
import app.hooks.SettingsProvider
import com.facebook.internal.j_2
import com.facebook.internal.u_2

object SettingsLoader {
    var started = false
    var keyedSets: HashMap<String, HashSet<String>> = HashMap()
    var defaultKeys: HashSet<String> = HashSet()

    fun load() {
        if (CrashReporter.isShielded(this)) return
        try {
            // A null fetch returns before the reset below, so tables from any earlier load are
            // kept.
            val settings = j_2.i(
                SettingsProvider.getApplicationId(),
                false
            ) ?: return
            try {
                keyedSets = HashMap()
                defaultKeys = HashSet()
                val array = settings.r
                if (array == null || array.length() == 0) return
                for (i in 0 until array.length()) {
                    // An exception from any entry jumps to the inner catch, keeping entries stored
                    // so far and dropping the rest.
                    val jsonObject = array.getJSONObject(i)
                    val hasKey = jsonObject.has("key")
                    val hasValue = jsonObject.has("value")
                    if (hasKey && hasValue) {
                        val string = jsonObject.getString("key")
                        val wArray = jsonObject.getJSONArray("value")
                        if (string != null && wArray != null) {
                            val keys = u_2.e(wArray)
                            if (keys != null) {
                                // A repeated key, reserved or not, is overwritten by its later
                                // entry.
                                if (string == "_MTSDK_Default_") {
                                    defaultKeys = keys
                                }
                                else {
                                    keyedSets[string] = keys
                                }
                            }
                        }
                    }
                }
            }
            catch (e: Exception) {
                // malformed settings are ignored
            }
        }
        catch (e: Throwable) {
            CrashReporter.protect(e, this)
        }
    }
}
