/*
 * Copies an AnimImage's two fields, in order, into an AnimWallpaperConfig.
 */
@file:JvmName("AnimImageKt")

package com.valvobex.wallpaper.data.model

import com.valvobex.animwallpaper.AnimWallpaperConfig

fun AnimImage.toAnimWallpaperConfig(): AnimWallpaperConfig {
    return AnimWallpaperConfig(backgroundColor, wallpaperZip)
}
