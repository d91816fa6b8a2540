/*
 * Sets up one remote config instance the first time the object is used. Defaults parsed from an
 * XML resource go to its config store, and then a fetch task is started. getString reads active
 * values first, then defaults. fetchAndActivate suspends until the instance's fetch-and-activate
 * task completes.
 */
package remoteconfig

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import components.ComponentRegistry
import configstore.ConfigContainer
import configstore.ConfigValues
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import remoteclient.FetchCallable
import remoteclient.FetchSettings
import remoteclient.RemoteConfigInstance
import remoteclient.RemoteConfigService
import kotlin.coroutines.suspendCoroutine

/**
 * Its init runs in full on first access, so any member use triggers the XML parse and the fetch
 * call.
 */
object RemoteConfigDefaults {

    @SuppressLint("StaticFieldLeak")
    val remoteConfig: RemoteConfigInstance

    init {
        // Instance registered as "firebase" under RemoteConfigService.
        val config: RemoteConfigInstance =
            ComponentRegistry.getInstance().get(RemoteConfigService::class.java).get("firebase")
        // Filled from entry elements that hold key and value text; a later duplicate key
        // overwrites an earlier one. A parse error is logged, and what was read so far is kept.
        val keyValue: HashMap<String, String> = HashMap<String, String>()
        try {
            val resources = config.context.resources
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val xml: android.content.res.XmlResourceParser = resources.getXml(R.xml.remote_config_defaults)
                var xmlTag: String? = null
                var key: String? = null
                var value: String? = null
                var eventType = xml.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        // xmlTag is cleared at every end tag, so text between elements falls into
                        // the null case and is ignored.
                        XmlPullParser.START_TAG -> xmlTag = xml.name
                        XmlPullParser.TEXT ->
                            when {
                                xmlTag == null -> {}
                                xmlTag == "key" -> key = xml.text
                                xmlTag == "value" -> value = xml.text
                                else -> Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.")
                            }
                        XmlPullParser.END_TAG -> {
                            xmlTag = null
                            // Only the end of an entry commits a pair, so a key and its value must
                            // both appear inside the same entry.
                            if (xml.name == "entry") {
                                if (key != null && value != null) {
                                    keyValue[key] = value
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.")
                                }
                                // Reset the values so an entry missing a tag is not paired with an old value.
                                key = null
                                value = null
                            }
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // On JSONException the defaults are skipped, and the task built in the catch is discarded.
        val defaultsConfigContainer =
            try {
                ConfigContainer(
                    JSONObject(keyValue as Map<*, *>),
                    ConfigContainer.defaultDate,
                    JSONArray(),
                    JSONObject()
                )
            } catch (ex: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex)
                Tasks.forResult<Void>(null)
                null
            }
        defaultsConfigContainer?.let {
            // The returned task is not awaited; init continues at once.
            config.configStore
                .setDefaultsAsync(it)
                .onSuccessTask { Tasks.forResult<Void>(null) }
        }

        // The minimum fetch interval is 86400 seconds, which is one day. FetchCallable runs on
        // config.executor, and its task is not awaited either.
        val builder = FetchSettings.Builder()
        builder.setMinimumFetchIntervalInSeconds(86400L)
        val settings = FetchSettings(builder)
        Tasks.call(config.executor, FetchCallable(config, settings))
        remoteConfig = config
    }

    /**
     * Looks in the active values first, recording the key with the active key set when found. It
     * then looks in the defaults. Otherwise it logs via ConfigValues.logMissing and returns an
     * empty string. The returns inside let exit getString directly.
     */
    fun getString(key: String): String {
        val remoteConfigValues = remoteConfig.values
        return (remoteConfigValues
            .active
            .let { activeStringParameters ->
                val paramValue = ConfigValues.lookup(activeStringParameters, key)
                if (paramValue != null) {
                    remoteConfigValues.store(key, ConfigValues.keysOf(remoteConfigValues.active))
                    return paramValue
                }
                return@let null
            }
            ?: remoteConfigValues
                .defaults.let {
                    val paramValue = ConfigValues.lookup(it, key)
                    if (paramValue != null) {
                        return paramValue
                    }
                    return@let null
                }
            ?: run {
                ConfigValues.logMissing(key, "String")
                return ""
            })
    }

    /**
     * Delegates to getNumber and narrows its result with toInt.
     */
    fun getInt(key: String): Int {
        return remoteConfig.getNumber(key).toInt()
    }

    /** Completes with whether the fetch and activation succeeded. */
    suspend fun fetchAndActivate(): Boolean = suspendCoroutine { continuation ->
        remoteConfig.fetchAndActivate().addOnCompleteListener(ResumeOnComplete(continuation))
    }
}
