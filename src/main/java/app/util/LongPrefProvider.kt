/*
 * Reads the key's long from SpUtils.mPrefs on every invoke, defaulting to 0.
 */
package app.util

class LongPrefProvider(
    private val key: String
) : Function0<Long> {
    private val defaultValue: Long = 0L
    override fun invoke(): Long = SpUtils.mPrefs.getLong(key, defaultValue)
}
