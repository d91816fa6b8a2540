/*
 * Reads the lucky config from lucky_config.json in the app's files directory. It always returns a
 * LuckyConfig: a missing file, a null parse result or any exception while reading or parsing gives
 * a new LuckyConfig().
 */
package lucky

import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.coin.LuckyConfig
import java.io.File

class LoadLuckyConfigCache(val viewModel: LuckyViewModel) {
        suspend operator fun invoke(): LuckyConfig {
            return try {
                val application: WallpaperApplication = viewModel.getApplication()
                val cacheFile = File(application.filesDir, "lucky_config.json")
                if (cacheFile.exists()) {
                    val string = cacheFile.readText()
                    viewModel.serializer.fromJson(string, LuckyConfig::class.java) ?: LuckyConfig()
                } else {
                    LuckyConfig()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LuckyConfig()
            }
        }
}
