/*
 * A plain value holder pairing a source string with a select string.
 */
package com.valvobex.wallpaper.data.model.args

data class MyWallpaperArgs(val source: String, val select: String)
