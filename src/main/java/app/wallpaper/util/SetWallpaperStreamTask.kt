/*
 * Sets the system wallpaper from a file's bytes, returning false instead of throwing on any
 * exception.
 */
package app.wallpaper.util

import android.app.WallpaperManager
import android.content.Context
import java.io.File

fun setWallpaperStream(context: Context, file: File): Boolean =
    try {
        val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
        wallpaperManager.setStream(file.inputStream())
        true
    } catch (e: Exception) {
        false
    }
