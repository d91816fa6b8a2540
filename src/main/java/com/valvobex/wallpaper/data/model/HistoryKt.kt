/*
 * Copies the state of the history entry with the same key onto one wallpaper; with no match,
 * nothing changes.
 */
package com.valvobex.wallpaper.data.model

fun History.updateStateFromHistory(wallpaper: Wallpaper) {
    wallpapers.find { it.key == wallpaper.key }?.let {
        wallpaper.state.set(it.state)
    }
}
