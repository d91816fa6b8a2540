/*
 * Keeps all values in one process-wide HashMap keyed by string. Every put alias writes the same
 * entry and every getter reads it. Values stay until they are removed, so a screen restored in a
 * new process finds its keys missing and gets null or the default.
 */
package extras

import app.navigation.NavigationHelper

/**
 * Values handed from one screen to the next, kept in memory instead of the intent. The starting
 * screen puts them before the launch and the started screen reads them in onCreate.
 */
object ExtraStore {

    @JvmField
    val extras = HashMap<String, Any?>()

    @JvmStatic
    fun put(key: String, value: Any?) {
        extras[key] = value
    }

    fun putExtra(key: String, value: Any?) = put(key, value)

    fun putValue(key: String, value: Any?) = put(key, value)

    fun extra(key: String, value: Any?) = put(key, value)

    /** The value for [key]; with [remove] set it is taken out of the store. */
    fun get(key: String, remove: Boolean = false): Any? = if (remove) extras.remove(key) else extras[key]

    /** The value for [key], or [defaultValue] when none is stored. */
    fun get(key: String, defaultValue: Any?): Any? = extras[key] ?: defaultValue

    /**
     * Passing true takes the value out of the store, as get does.
     */
    fun getData(key: String, remove: Boolean = false): Any? = get(key, remove)

    fun getValue(key: String): Any? = extras[key]

    fun getObject(key: String): Any? = extras[key]

    fun getExtra(key: String): Any? = extras[key]

    /** [flags] is the caller's default mask and has no effect on the lookup. */
    fun getExtra(key: String, flags: Int): Any? = extras[key]

    /**
     * A value of another type gives the default instead of failing. For example, after put("n",
     * 5), getString("n") returns "".
     */
    fun getString(key: String, defaultValue: String = ""): String = extras[key] as? String ?: defaultValue

    /**
     * The check is on the boxed type, so a stored 5L is not an Int and gives the default 0.
     */
    fun getInt(key: String, defaultValue: Int = 0): Int = extras[key] as? Int ?: defaultValue

    fun remove(key: String): Any? = extras.remove(key)

    /** The "boolean_data" flag that the unlock route stores before it opens the unlock screen. */
    fun isPuzzleSolved(): Boolean = extras["boolean_data"] as? Boolean ?: false

    /** Reward ads are offered only to users who still see ads. */
    fun isAdEnabled(): Boolean = !NavigationHelper.isAdFree()
}
