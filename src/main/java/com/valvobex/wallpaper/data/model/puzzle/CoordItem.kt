/*
 * Holds one piece's row and column, bounding rect, bitmap, CuterMode and gravities. Its offsets
 * default to 0.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.graphics.Bitmap
import android.graphics.Rect

data class CoordItem(
    val offsetX: Int = 0,
    val offsetY: Int = 0,
    val tag: String,
    val rect: Rect,
    val bitmap: Bitmap,
    @CuterMode val mode: Int,
    val row: Int,
    val col: Int,
    val horizontalGravity: Int,
    val verticalGravity: Int
)
