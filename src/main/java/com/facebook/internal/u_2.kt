/*
 * Small static helpers: JSON string arrays to a set or a list, the app's label, the resource
 * locale, and the limited-data-use check read from shared preferences.
 */
package com.facebook.internal

import android.content.Context
import app.hooks.SettingsProvider
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/** Shared helpers of the reporting code: JSON arrays to collections, locale, app name, data use. */
object u_2 {
    private const val DATA_PROCESSING_PREFERENCES = "com.facebook.sdk.DataProcessingOptions"
    private const val DATA_PROCESSING_OPTIONS = "data_processing_options"

    /** The array's strings as a set; null for a null array. */
    @JvmStatic
    fun e(array: JSONArray?): HashSet<String>? {
        // An empty array also gives null, not an empty set; duplicate strings collapse into one
        // entry.
        if (array == null || array.length() == 0) return null
        val set = HashSet<String>()
        for (i in 0 until array.length()) {
            set.add(array.getString(i))
        }
        return set
    }

    /** The array's strings as a list. */
    @JvmStatic
    fun f(array: JSONArray): List<String> {
        // Keeps order and duplicates, unlike e.
        val list = ArrayList<String>()
        for (i in 0 until array.length()) {
            list.add(array.getString(i))
        }
        return list
    }

    /** The application's label. */
    @JvmStatic
    fun l(context: Context): String {
        val info = context.applicationInfo
        val labelRes = info.labelRes
        // labelRes 0 means the label is plain text in nonLocalizedLabel; with neither, the result
        // is an empty string.
        return if (labelRes == 0) info.nonLocalizedLabel?.toString() ?: "" else context.getString(labelRes)
    }

    /** The locale the app's resources use, else the default one. */
    @JvmStatic
    fun n(): Locale = try {
        // Takes the first locale of the resource configuration; any exception while reading it
        // gives the default locale.
        SettingsProvider.getApplicationContext().resources.configuration.locales[0]
    } catch (e: Exception) {
        Locale.getDefault()
    }

    /** True while the user limited data use ("LDU" among the data processing options). */
    @JvmStatic
    fun x(): Boolean {
        // No stored options means data use is not limited.
        val stored = SettingsProvider.getApplicationContext()
            .getSharedPreferences(DATA_PROCESSING_PREFERENCES, Context.MODE_PRIVATE)
            .getString(DATA_PROCESSING_OPTIONS, null) ?: return false
        return try {
            // The stored text is an object holding an array under the same key. Example:
            // {"data_processing_options":["LDU"]} gives true, matched without regard to case. Text
            // that doesn't parse gives false.
            val options = JSONObject(stored).optJSONArray(DATA_PROCESSING_OPTIONS) ?: return false
            (0 until options.length()).any { options.optString(it).equals("ldu", ignoreCase = true) }
        } catch (e: Exception) {
            false
        }
    }
}
