/*
 * Reads one int preference under a fixed key, fresh on every call.
 */
package app.util

/**
 * Reads mPrefs directly, so mPrefs must be set before invoke.
 */
class IntPrefProvider(
    private val key: String,
    private val defaultValue: Int = 0
) : Function0<Int> {
    override fun invoke(): Int = SpUtils.mPrefs.getInt(key, defaultValue)
}
