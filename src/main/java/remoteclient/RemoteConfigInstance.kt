/*
 * Keeps one namespace's default, fetched and active value sets in a shared ConfigValues. fetch
 * copies the defaults into fetched at most once per interval, activate promotes fetched to active,
 * and fetchAndActivate chains both on the executor. Reads try active first, then defaults, and
 * parse numbers from the string form.
 */
package remoteclient

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configstore.ConfigValues
import java.util.concurrent.Executor

/**
 * One namespace of remote config. No config server is reached: a fetch takes the defaults as the
 * fetched values, and activating makes them the values reads see first.
 */
class RemoteConfigInstance(
    val context: Context,
    val executor: Executor
) {
    val values: ConfigValues = ConfigValues()

    /** The defaults are stored in the same value sets that reads look up. */
    val configStore: ConfigValues
        get() = values

    @Volatile
    private var settings: FetchSettings = FetchSettings(FetchSettings.Builder())

    @Volatile
    private var lastFetchTime: Long = 0L

    /** Returns false when the last fetch is younger than the minimum interval, keeping its values. */
    @Synchronized
    fun fetch(settings: FetchSettings): Boolean {
        this.settings = settings
        val now = System.currentTimeMillis()
        // The first fetch always runs; with the default 43200 s, a fetch one hour after the last
        // returns false because 3,600,000 ms is less than 43,200,000 ms.
        if (values.fetched != null && now - lastFetchTime < settings.minimumFetchIntervalInSeconds * 1000L) {
            return false
        }
        values.fetched = values.defaults
        lastFetchTime = now
        return true
    }

    /** True when the fetched values replaced the active ones. */
    @Synchronized
    fun activate(): Boolean {
        val fetched = values.fetched ?: return false
        // fetch stores the defaults object itself, so an identity check spots a repeat activation.
        if (fetched === values.active) return false
        values.active = fetched
        return true
    }

    /**
     * Uses the settings of the last fetch call, and activate runs even when that fetch was
     * throttled.
     */
    fun fetchAndActivate(): Task<Boolean> =
        Tasks.call(executor, FetchCallable(this, settings))
            .onSuccessTask(executor) { Tasks.forResult(activate()) }

    fun getString(key: String): String =
        ConfigValues.lookup(values.active, key)
            ?: ConfigValues.lookup(values.defaults, key)
            ?: "".also { ConfigValues.logMissing(key, "String") }

    fun getNumber(key: String): Double = getString(key).trim().toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long {
        val value = getString(key).trim()
        // "3.7" fails toLongOrNull and becomes 3 through the double; blank or non-numeric text
        // gives 0.
        return value.toLongOrNull() ?: value.toDoubleOrNull()?.toLong() ?: 0L
    }

    fun c(key: String): Long = getLong(key)
}
