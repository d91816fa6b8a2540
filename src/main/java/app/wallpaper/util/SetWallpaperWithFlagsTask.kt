/*
 * Sets the wallpaper from a file for the screens chosen by the WallpaperManager flags in type,
 * with no crop hint and backup allowed.
 */
package app.wallpaper.util

import android.app.WallpaperManager
import android.content.Context
import java.io.File

fun setWallpaperWithFlags(context: Context, file: File, type: Int): Boolean =
    try {
        val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
        wallpaperManager.setStream(file.inputStream(), null, true, type)
        true
    } catch (e: Exception) {
        false
    }
