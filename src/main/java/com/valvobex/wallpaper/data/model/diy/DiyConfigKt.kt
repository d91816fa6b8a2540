/*
 * Builds a DiyConfig from a wallpaper list stamped with the current time, and restamps a
 * wallpaper's diyTime.
 */
@file:JvmName("DiyConfigKt")

package com.valvobex.wallpaper.data.model.diy

fun generateDiyConfig(wallpapers: List<DiyWallpaper>) = DiyConfig().apply {
    versionCode = 1
    updateTime = System.currentTimeMillis()
    resources = wallpapers
}

fun appendDiyWallpaperData(diyWallpaper: DiyWallpaper) {
    diyWallpaper.diyTime = System.currentTimeMillis()
}
