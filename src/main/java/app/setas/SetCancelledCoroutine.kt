package app.setas

import com.valvobex.wallpaper.data.model.Wallpaper

private suspend fun setCancelledCoroutine(
    viewModel: WallpaperSetAsViewModel,
    wallpaper: Wallpaper
) {
    // Same history write as the success path, so a cancelled set is still recorded.
    viewModel.repository.saveWallpaperHistory(wallpaper)
}
