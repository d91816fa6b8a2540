/*
 * Syncs one wallpaper's like state from the liked entry with the same key. An empty list or no
 * match changes nothing.
 */
package com.valvobex.wallpaper.data.model

fun LikedWallpaper.updateStateFromLiked(wallpaper: Wallpaper) {
    val likedWallpapers = wallpapers
    if (likedWallpapers.isEmpty()) {
        return
    }
    likedWallpapers.find { it.key == wallpaper.key }?.let {
        wallpaper.state.syncLikeState(it.state)
    }
}
