/*
 * Holds an optional list of ImageItem entries under contents.
 */
package com.valvobex.wallpaper.data.model.diy

data class ApiConfigBg(
    val contents: List<ImageItem>?
)
