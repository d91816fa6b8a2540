/*
 * Picks an empty wallpaper class from a type code and falls back to the base class for other
 * codes.
 */
@file:JvmName("DiyWallpaperKt")

package com.valvobex.wallpaper.data.model.diy

fun emptyDiyWallpaper(type: Int = 1) = when (type) {
    2 -> DiyVideoWallpaper()
    3 -> DiyParallaxWallpaper()
    4 -> DiyGravityWallpaper()
    else -> DiyWallpaper()
}
