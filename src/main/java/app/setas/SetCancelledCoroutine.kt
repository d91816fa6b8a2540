/*
 * Saves the wallpaper to the repository's history when setting it was cancelled.
 */
package app.setas

import com.valvobex.wallpaper.data.model.Wallpaper

internal suspend fun setCancelledCoroutine(
    viewModel: WallpaperSetAsViewModel,
    wallpaper: Wallpaper
) {
    viewModel.wallpapersRepository.saveWallpaperHistory(wallpaper)
}
