package app.setas

import android.content.Context
import wallpaper.config.ConfigHolder
import app.arch.Event
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.toAnimWallpaperConfig
import app.context.d_2
import app.context.q_2
import i.g_2
import kotlinx.coroutines.withContext
import ud.o0_2

private suspend fun setAnimWallpaperCoroutine(
    wallpaper: AnimWallpaper,
    viewModel: WallpaperSetAsViewModel,
    context: Context
) {
    val image = wallpaper.animImage
    // The caller suspends here until the fetch inside the block finishes.
    val result = withContext(o0_2.b) {
        val wallpaperZip = image.wallpaperZip
        // Touches the factory's task cache so its class is initialised
        q_2.a
        val task = d_2.b(context).a(wallpaperZip, wallpaperZip)
        // Cache the fetched composition under its url
        if (wallpaperZip != null) {
            val composition = task.a
            if (composition != null) {
                g_2.b.a(wallpaperZip, composition)
            }
        }
        task
    }
    // A null result.a means the composition did not load, so no config is installed.
    if (result.a != null) {
        val config = wallpaper.animImage.toAnimWallpaperConfig()
        // The config is stored before the event fires, so observers of the home-screen result read
        // the new config.
        ConfigHolder.animConfigs.animConfig = config
        viewModel.homeScreenResultMutable.value = Event(Unit)
    } else {
        // A failure is reported through the set-as result, not the home-screen one.
        viewModel.setAsResultMutable.value =
            Event(SetAsResult(false, true))
    }
}
