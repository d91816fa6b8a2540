/*
 * An immutable holder whose properties keep the exact objects passed to the constructor.
 */
package configstore

import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * One set of config values: the key-value map with the time it was fetched, plus the experiment
 * list and personalization data that come with a fetch (both empty for the defaults).
 */
class ConfigContainer(
    val configs: JSONObject,
    val fetchTime: Date,
    val abtExperiments: JSONArray,
    val personalizationMetadata: JSONObject
) {
    companion object {
        /** The fetch time given to containers that were never fetched, such as the defaults. */
        @JvmField
        val defaultDate: Date = Date(0L)
    }
}
