/*
 * Declares listener methods for touch down and up, transforms, reset, and updates to the bitmap,
 * text color, text size and typeface.
 */
package layer

import android.graphics.Bitmap
import android.graphics.Typeface

interface LayerCallback {
    fun onTouchDown()
    fun onTouchUp()
    fun onTransformed()
    fun onReset()
    fun update()
    fun updateBitmap(bitmap: Bitmap)
    fun updateTextColor(color: Int)
    fun updateTextSize(size: Float)
    fun updateTypeface(typeface: Typeface?)
}
