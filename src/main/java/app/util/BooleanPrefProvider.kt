/*
 * Reads the key's boolean from SpUtils.mPrefs on every invoke, so setPrefs must run first.
 */
package app.util

class BooleanPrefProvider(
    private val key: String,
    private val defaultValue: Boolean
) : Function0<Boolean> {
    override fun invoke(): Boolean = SpUtils.mPrefs.getBoolean(key, defaultValue)
}
