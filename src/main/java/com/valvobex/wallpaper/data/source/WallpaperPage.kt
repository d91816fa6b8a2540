/*
 * String constants name the wallpaper pages, and toSource maps a page key to a source label. The
 * annotation is dropped after compilation.
 */
package com.valvobex.wallpaper.data.source

@Retention(AnnotationRetention.SOURCE)
annotation class WallpaperPage {
    companion object {
        const val HOME = "home"
        const val GRAVITY = "gravity"
        const val PARALLAX = "4d"
        const val VIDEO = "live"
        const val MORE = "more"

        /**
         * "4d" becomes "parallax" and "live" becomes "video". MORE and any unknown key both give
         * "unsupported".
         */
        fun toSource(page: String) = when (page) {
            HOME -> "home"
            GRAVITY -> "gravity"
            PARALLAX -> "parallax"
            VIDEO -> "video"
            else -> "unsupported"
        }
    }
}
