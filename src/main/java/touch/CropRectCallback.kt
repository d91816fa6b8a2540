/*
 * A single callback taking the rectangle as a float RectF; it returns nothing.
 */
package touch

import android.graphics.RectF

/** Receives the crop rectangle whenever the overlay changes it. */
interface CropRectCallback {
    fun applyCropRect(rectF: RectF)
}
