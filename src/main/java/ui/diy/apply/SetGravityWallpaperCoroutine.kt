/*
 * Converts a gravity DIY wallpaper into box elements, stores them in
 * WallpaperSettings.currentElements, and only then posts a one-shot heightOsResult event.
 */
package ui.diy.apply

import app.arch.Event
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import settings.WallpaperSettings

class SetGravityWallpaperCoroutine(
        private val wallpaper: DiyGravityWallpaper,
        private val viewModel: DiyApplyViewModel,
) {

    fun run() {
        val boxElements = wallpaper.toBoxElements()
        WallpaperSettings.currentElements = boxElements
        viewModel.heightOsResult.value = Event(Unit)
    }

}
