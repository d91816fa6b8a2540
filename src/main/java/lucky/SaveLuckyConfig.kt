/*
 * Writes luckyConfig as JSON into the app's files directory. The server time is stored in
 * preferences only once it has been synced.
 */
package lucky

import com.valvobex.wallpaper.WallpaperApplication
import app.util.SpUtils
import java.io.File

fun LuckyViewModel.saveLuckyConfigToCache(){
    if (timeSynced) {
        SpUtils.getInstance().putLong("last_lucky_time", serverTimeMillis)
    }
    try {
        val context = getApplication<WallpaperApplication>()
        val newFile = File(context.filesDir, "lucky_config.json")
        val json = serializer.toJson(luckyConfig)
        newFile.writeText(json)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
