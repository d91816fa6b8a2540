/*
 * Defines the integer codes for the wallpaper kinds. The annotation is kept in source only, so
 * lint can check Int arguments against these codes.
 */
package com.valvobex.wallpaper.data.model

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    WallpaperType.STATIC_WALLPAPER,
    WallpaperType.VIDEO_WALLPAPER,
    WallpaperType.PARALLAX_WALLPAPER,
    WallpaperType.GRAVITY_WALLPAPER,
    WallpaperType.ANIM_WALLPAPER,
)
annotation class WallpaperType {
    companion object {
        /**
         * The deserializer maps only codes 1, 2 and 3 to subclasses.
         */
        const val STATIC_WALLPAPER = 0
        const val VIDEO_WALLPAPER = 1
        const val PARALLAX_WALLPAPER = 2
        const val GRAVITY_WALLPAPER = 3
        const val ANIM_WALLPAPER = 4
    }
}
