/*
 * Reads the shipped ad config with Gson each time it is called; nothing is cached.
 */
package app.ads

import android.content.Context
import com.google.gson.Gson
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.ad.AdConfig

/**
 * Reads the ad config the app ships in raw/ad_config (JSON, read the way the data sources read it).
 */
object AdConfigReader {
    fun read(context: Context): AdConfig {
        val json = context.resources.openRawResource(R.raw.ad_config).bufferedReader().use { it.readText() }
        // Gson returns null for empty JSON, which becomes an empty config rather than a null.
        return Gson().fromJson(json, AdConfig::class.java) ?: AdConfig(emptyList(), emptyMap())
    }
}
