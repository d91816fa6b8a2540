/*
 * Wallpapers whose saved state is copied onto feed items by matching key.
 */
package com.valvobex.wallpaper.data.model

data class History(val wallpapers: MutableList<Wallpaper>)
