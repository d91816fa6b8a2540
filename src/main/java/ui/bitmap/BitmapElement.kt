package ui.bitmap

import android.graphics.Bitmap

data class BitmapElement(val bitmap: Bitmap, val density: Float, val circle: Boolean) {
    var index = 0
    /** GL texture id of [bitmap] once uploaded; 0 while it is not. */
    var hashCache = 0
    val width = bitmap.width.toFloat()
    val height = bitmap.height.toFloat()
    /**
     * A zero-height bitmap makes this Infinity or NaN, since float division does not throw; for
     * example 200 by 100 gives 2.0.
     */
    val aspectRatio = width / height
}
