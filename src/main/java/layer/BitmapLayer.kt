/*
 * Shows a bitmap as a layer. The unmapped corners are the bitmap's own rectangle, and the
 * constructor fits and centers it within the size of the params' bounds. draw paints it through
 * matrix before BaseLayer adds the frame and handles.
 */
package layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.Size
import androidx.annotation.ColorInt
import app.support.AppUtils
import kotlin.math.min

/**
 * Draws a [Bitmap] through a matrix, so that it can be scaled and rotated.
 */
class BitmapLayer(bitmap: Bitmap, layerParams: LayerParams) : BaseLayer(
    layerParams
), BitmapSource {
    var bitmap: Bitmap

    override var uri: Uri? = null

    init {
        // Corners run clockwise from the top left, so delete sits at the top left, rotate at the
        // top right and scale at the bottom right.
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()

        // Make the original corners fit the bitmap dimensions.
        corners[0] = 0f
        corners[1] = 0f
        corners[2] = width
        corners[3] = 0f
        corners[4] = width
        corners[5] = height
        corners[6] = 0f
        corners[7] = height
        updateCorners()

        // Only a bitmap larger than bounds on either axis is scaled: mode 3 fits it whole, and
        // other modes use half; e.g. 2000x1000 into 1000x1000 gives 0.5 or 0.25. A scale of 0
        // leaves it unscaled.
        val bounds = (layerParams as BasicLayerParams).bounds
        val scale: Float
        if (layerParams.mode == 3) {
            scale = if (bitmap.width > bounds.width() || bitmap.height > bounds.height()) {
                val xScale = bounds.width() / bitmap.width
                val yScale = bounds.height() / bitmap.height
                if (xScale > yScale) yScale else xScale
            } else {
                0f
            }
        } else {
            scale = if (bitmap.width > bounds.width() || bitmap.height > bounds.height()) {
                val xScale = bounds.width() / bitmap.width
                val yScale = bounds.height() / bitmap.height
                (if (xScale > yScale) yScale else xScale) / 2
            } else {
                0f
            }
        }
        if (scale > 0) {
            // Scaling about the center keeps the center at (width/2, height/2), which the
            // translation below relies on.
            val px = bitmap.width / 2f
            val py = bitmap.height / 2f
            matrix.postScale(scale, scale, px, py)
            updateCorners()
        }

        // Moves that center to half the bounds' size; e.g. width 2000 in bounds 1000 wide gives dx
        // = -500. The bounds' left and top are not added.
        val dx = (bounds.width() - bitmap.width * 1f) / 2
        val dy = (bounds.height() - bitmap.height * 1f) / 2
        matrix.postTranslate(dx, dy)
        updateCorners()

        this.bitmap = bitmap
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, matrix, paint)
        super.draw(canvas)
    }

    /**
     * Sized to the box that AppUtils.rectOf gives for the mapped corners, truncated to Int. It
     * draws with a copy of matrix, so the layer's transform is untouched and no frame is drawn.
     */
    override fun render(): Bitmap {
        val bounds = AppUtils.rectOf(mappedCorners)
        val renderBitmap = Bitmap.createBitmap(
            bounds.width().toInt(),
            bounds.height().toInt(),
            Bitmap.Config.ARGB_8888
        )
        val renderCanvas = Canvas(renderBitmap)
        val renderMatrix = Matrix(matrix)
        val renderMatrixValues = FloatArray(9)
        renderMatrix.getValues(renderMatrixValues)
        // The translation is shifted so the mapped bounds start at the origin, which keeps
        // rotated content inside the bitmap.
        renderMatrixValues[Matrix.MTRANS_X] = renderMatrixValues[Matrix.MTRANS_X] - bounds.left
        renderMatrixValues[Matrix.MTRANS_Y] = renderMatrixValues[Matrix.MTRANS_Y] - bounds.top
        renderMatrix.setValues(renderMatrixValues)
        renderCanvas.drawBitmap(
            bitmap,
            renderMatrix, paint
        )
        return renderBitmap
    }

    /**
     * Scales the layer's placement from layerConfig.bounds to size on each axis, using a uniform
     * scale and offset rather than matrix, so rotation is not carried over. For example, size
     * 1080, bounds 540, a box 270 wide at left 100 and a bitmap 1000 wide give scaledWidth 540,
     * left 200 and scale 0.54 if height allows.
     */
    override fun renderToSize(size: Size, @ColorInt color: Int): Bitmap {
        val bounds: RectF = layerConfig.bounds
        val outBitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        outBitmap.eraseColor(color)
        val outCanvas = Canvas(outBitmap)
        val scaleMatrix = Matrix()
        val currentMatrixBounds = AppUtils.rectOf(mappedCorners)
        val boundsWidth = currentMatrixBounds.width()
        val boundsHeight = currentMatrixBounds.height()
        val scaledWidth = size.width * boundsWidth / bounds.width()
        val scaledHeight = size.height * boundsHeight / bounds.height()
        val multiplyScale = min(
            scaledWidth / bitmap.width,
            scaledHeight / bitmap.height
        )
        scaleMatrix.postScale(multiplyScale, multiplyScale)
        val scaledLeft = size.width * currentMatrixBounds.left / bounds.width()
        val scaledTop = size.height * currentMatrixBounds.top / bounds.height()
        scaleMatrix.postTranslate(scaledLeft, scaledTop)
        outCanvas.drawBitmap(
            bitmap, scaleMatrix, paint
        )
        return outBitmap
    }
}
