/*
 * Holds the app's SharedPreferences and wraps typed reads and writes around it. setPrefs must run
 * first: until then each getter and putter goes through getValue, which logs an error and returns
 * the supplied default, so reads yield their defaults and writes are skipped.
 */
package app.util

import android.content.SharedPreferences
import android.util.Log

object SpUtils {
    lateinit var mPrefs: SharedPreferences

    /** The preferences once [setPrefs] ran, else null. */
    @JvmField
    var preferences: SharedPreferences? = null

    val prefs: SharedPreferences? get() = preferences
    val sp: SharedPreferences? get() = preferences
    val sharedPreferences: SharedPreferences? get() = preferences

    /**
     * The JvmName keeps this getter from clashing on the JVM with getInstance().
     */
    @get:JvmName("instanceValue")
    val instance: SpUtils get() = this

    fun getInstance(): SpUtils = this

    fun setPrefs(prefs: SharedPreferences) {
        mPrefs = prefs
        preferences = prefs
    }

    fun <T> getValue(defaultValue: T, provider: () -> T): T =
        if (this::mPrefs.isInitialized) provider.invoke() else defaultValue.also { Log.e("SPUtils", "init SHOULD called before any other functions!") }

    /**
     * Putters return SpUtils so calls can chain; apply() updates memory at once and writes to disk
     * in the background.
     */
    fun putLong(key: String, value: Long): SpUtils = getValue(this) {
        mPrefs.edit().putLong(key, value).apply()
        this
    }

    /**
     * Gives 0 when "continuous_check_in_days" is absent or setPrefs has not run.
     */
    fun getContinuousCheckInDays(): Int = getValue(0) { mPrefs.getInt("continuous_check_in_days", 0) }

    fun putInt(key: String, value: Int): SpUtils = getValue(this) {
        mPrefs.edit().putInt(key, value).apply()
        this
    }

    fun putBoolean(key: String, value: Boolean): SpUtils = getValue(this) {
        mPrefs.edit().putBoolean(key, value).apply()
        this
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getValue(defaultValue) { mPrefs.getBoolean(key, defaultValue) }

    fun getInt(key: String, defaultValue: Int): Int = getValue(defaultValue) { mPrefs.getInt(key, defaultValue) }

    fun getLong(key: String, defaultValue: Long): Long = getValue(defaultValue) { mPrefs.getLong(key, defaultValue) }
}
