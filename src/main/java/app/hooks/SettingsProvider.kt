/*
 * Reads settings from the application's manifest meta-data and from shared preferences. Every call
 * looks the meta-data up again. When the package info can't be found or there is no meta-data
 * bundle, the getters fall back to null for the id and true for logging.
 */
package app.hooks

import android.content.Context
import android.content.pm.PackageManager
import com.valvobex.wallpaper.WallpaperApplication

/**
 * The settings the reporting code is keyed by, read from the application's manifest meta-data:
 * the application id and whether automatic event logging (and with it crash reporting) is on.
 */
object SettingsProvider {
    /**
     * getApplicationId turns this value into text with toString, so a numeric value also yields an
     * id.
     */
    private const val APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId"
    /**
     * The name of the shared preferences file that holds the limitEventUsage flag.
     */
    private const val APP_EVENT_PREFERENCES = "com.facebook.sdk.appEventPreferences"
    private const val AUTO_LOG_APP_EVENTS_ENABLED_PROPERTY = "com.facebook.sdk.AutoLogAppEventsEnabled"

    /**
     * Returns the context from the application class; every lookup in this object goes through it.
     */
    @JvmStatic
    fun getApplicationContext(): Context = WallpaperApplication.context

    /** The manifest's application id; null when the manifest names none. */
    @JvmStatic
    fun getApplicationId(): String? = metaData()?.get(APPLICATION_ID_PROPERTY)?.toString()

    /** Automatic event logging and crash reporting: on unless the manifest turns it off. */
    @JvmStatic
    fun isEnabled(): Boolean = metaData()?.getBoolean(AUTO_LOG_APP_EVENTS_ENABLED_PROPERTY, true) ?: true

    /** True when the user limited the use of app events and data (stored in the app event preferences). */
    @JvmStatic
    fun getLimitEventAndDataUsage(context: Context): Boolean =
        context.getSharedPreferences(APP_EVENT_PREFERENCES, Context.MODE_PRIVATE).getBoolean("limitEventUsage", false)

    private fun metaData() = try {
        val context = getApplicationContext()
        // Null when the manifest's application element declares no meta-data.
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    } catch (e: PackageManager.NameNotFoundException) {
        // A missing package counts as having no meta-data, so the defaults apply.
        null
    }
}
