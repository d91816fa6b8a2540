/*
 * Builds a ParallaxPower with both values set to zero.
 */
@file:JvmName("DiyParallaxWallpaperKt")

package com.valvobex.wallpaper.data.model.diy

fun emptyParallaxPower(): ParallaxPower = ParallaxPower().apply {
    powerX = 0f
    powerY = 0f
}
