/*
 * Saves the successfully set wallpaper to the repository's history.
 */
package app.setas

import com.valvobex.wallpaper.data.model.Wallpaper

internal suspend fun setSuccessfulCoroutine(
    viewModel: WallpaperSetAsViewModel,
    wallpaper: Wallpaper
) {
    viewModel.wallpapersRepository.saveWallpaperHistory(wallpaper)
}
