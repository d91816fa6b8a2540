/*
 * Holds pure helpers: one builds a square background bitmap from any image, one turns a fraction
 * into percent text, and one maps a 0–100 slider value onto a signed offset.
 */
package app.diy.parallax

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Size
import androidx.annotation.ColorInt
import kotlin.math.max

/**
 * Square target used for backgrounds and for rendered layers.
 */
val DEFAULT_BG_SIZE = Size(2304, 2304)

fun createBackground(bgSize: Size, bitmap: Bitmap, @ColorInt bgColor: Int): Bitmap {
    val bgBitmap = Bitmap.createBitmap(bgSize.width, bgSize.height, Bitmap.Config.ARGB_8888)
    bgBitmap.eraseColor(bgColor)
    val canvas = Canvas(bgBitmap)
    val drawPaint = Paint()
    val drawMatrix = Matrix().apply {
        val scaleX = bgSize.width / bitmap.width.toFloat()
        val scaleY = bgSize.height / bitmap.height.toFloat()
        // Taking the larger scale fills the whole target and crops the overflow. For example, a
        // 1000×500 image gives scaleX 2.304 and scaleY 4.608, so the scale is 4.608. The scaled
        // image is 4608 wide, and translateX (2304−4608)/2 = −1152 trims both sides equally.
        val scale = max(scaleX, scaleY)
        postScale(scale, scale)
        val translateX = (bgSize.width - bitmap.width * scale) / 2
        val translateY = (bgSize.height - bitmap.height * scale) / 2
        postTranslate(translateX, translateY)
    }
    canvas.drawBitmap(bitmap, drawMatrix, drawPaint)
    return bgBitmap
}

/**
 * Truncates rather than rounds: 0.756 gives "75".
 */
fun Float.formatPercent() = "${(this * 100).toInt()}"

fun Int.toFloatOffset(): Float {
    // Maps 0..100 onto −1..1, so 50 gives 0, 75 gives 0.5 and 0 gives −1.
    return (this - 50) / 50f
}
