/*
 * Gives an item a view type for lists that mix layouts.
 */
package com.valvobex.wallpaper.data.model

interface Multiple {
    val viewType: Int
}
