/*
 * Persists the cached animated-wallpaper config to shared preferences and then notifies its
 * listener. With no cached value, nothing is written and the listener is not called.
 */
package wallpaper.config

import android.content.Context
import com.valvobex.animwallpaper.AnimWallpaperConfig

object ConfigHolder {

    @JvmField
    val cache: ConfigStore<AnimWallpaperConfig?> = ConfigStore()

    fun save(context: Context) {
        val config = cache.value
        if (config != null) {
            val json = cache.converter.encode(config)
            if (json != null) {
                // apply() commits the preferences change in memory at once and writes it to disk
                // in the background.
                context.getSharedPreferences(cache.prefsName, Context.MODE_PRIVATE).edit()
                    .putString(cache.key, json).apply()
                // The listener is notified after the write is queued, with the same value that was
                // saved.
                cache.listener?.onChanged(config)
            }
        }
    }
}
