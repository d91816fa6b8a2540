/*
 * Converts the animated-wallpaper config to and from JSON with Gson; text that fails to parse
 * yields null instead of an exception.
 */
package wallpaper.config

import com.valvobex.animwallpaper.AnimWallpaperConfig
import com.google.gson.Gson as JsonParser

object ConfigConverter : ConfigStore.Converter<AnimWallpaperConfig?, String> {
    @JvmField
    val gson = JsonParser()

    override fun encode(value: AnimWallpaperConfig?): String {
        return gson.toJson(value, AnimWallpaperConfig::class.java)
    }

    override fun convert(value: String): AnimWallpaperConfig? {
        return try {
            gson.fromJson(value, AnimWallpaperConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
