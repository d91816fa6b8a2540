/*
 * Wallpapers matched to feed items by key to sync their like state.
 */
package com.valvobex.wallpaper.data.model

data class LikedWallpaper(val wallpapers: MutableList<Wallpaper>)
