/*
 * Fetches a Lottie composition from the animated image's zip url on the IO dispatcher and caches
 * it under that url. Back on the caller's context, it either publishes an anim wallpaper config
 * with an anim event or posts a failed set-as result.
 */
package app.setas

import android.content.Context
import wallpaper.config.ConfigHolder
import app.arch.Event
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.toAnimWallpaperConfig
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.model.LottieCompositionCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setAnimWallpaperCoroutine(
    wallpaper: AnimWallpaper,
    viewModel: WallpaperSetAsViewModel,
    context: Context
) {
    val image = wallpaper.animImage
    val result = withContext(Dispatchers.IO) {
        val wallpaperZip = image.wallpaperZip
        val task = LottieCompositionFactory.fromUrlSync(context, wallpaperZip, wallpaperZip)
        // Cache the fetched composition under its url
        if (wallpaperZip != null) {
            val composition = task.value
            if (composition != null) {
                LottieCompositionCache.getInstance().put(wallpaperZip, composition)
            }
        }
        task
    }
    // A null value means the fetch produced no composition, so the config is left untouched and
    // the failure result is posted instead.
    if (result.value != null) {
        val config = wallpaper.animImage.toAnimWallpaperConfig()
        ConfigHolder.cache.value = config
        viewModel.animResultMutable.value = Event(Unit)
    } else {
        viewModel.setAsResultMutable.value =
            Event(SetAsResult(false, true))
    }
}
