/*
 * Reads per-app settings JSON from a shared-preferences cache, parses it into h_2 and keeps the
 * result in a concurrent map, so later calls skip the read.
 */
package com.facebook.internal

import android.content.Context
import app.hooks.SettingsProvider
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The fetched settings of each application id, kept in memory after their first read from the
 * settings cache in shared preferences.
 */
object j_2 {
    private const val PREFERENCES = "com.facebook.internal.preferences.APP_SETTINGS"
    private const val SETTINGS_KEY = "com.facebook.internal.APP_SETTINGS.%s"
    private val settings = ConcurrentHashMap<String, h_2>()

    /** The settings of [appId]; null when none were stored. [forceRequery] reads the cache again. */
    @JvmStatic
    fun i(appId: String?, forceRequery: Boolean): h_2? {
        if (appId == null) return null
        // A cached entry answers unless forceRequery is set.
        if (!forceRequery) settings[appId]?.let { return it }
        // Key example: app id 123 reads "com.facebook.internal.APP_SETTINGS.123". A missing entry
        // returns null and leaves any in-memory entry as it was.
        val stored = SettingsProvider.getApplicationContext()
            .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(String.format(SETTINGS_KEY, appId), null) ?: return null
        return try {
            h_2(JSONObject(stored)).also { settings[appId] = it }
        } catch (e: JSONException) {
            // Stored text that isn't valid JSON gives null, and the memory keeps whatever it held
            // before.
            null
        }
    }
}
