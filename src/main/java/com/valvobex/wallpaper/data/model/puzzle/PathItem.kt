/*
 * Pairs an Android Path with float offsets and a plain int mode.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.graphics.Path

data class PathItem(
    val path: Path,
    val offsetX: Float,
    val offsetY: Float,
    val mode: Int
)
