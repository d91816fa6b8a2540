/*
 * Draws a selection frame with three corner handles around a four-point quad, and turns touches
 * into changes to matrix. Point k below means mappedCorners[2k] and [2k+1]. Points 0, 1 and 2
 * carry the delete, rotate and scale handles. Subclasses fill corners and must call updateCorners
 * after each matrix change, because drawing and all hit tests read mappedCorners. onDown picks the
 * gesture, and each later onMove applies it.
 */
package layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Vibrator
import android.view.MotionEvent
import androidx.annotation.CallSuper
import com.valvobex.wallpaper.WallpaperApplication
import geometry.GeometryUtils
import app.support.AppUtils
import app.wallpaper.util.vibrateShort
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

abstract class BaseLayer(protected val layerConfig: LayerParams) : Layer {
    /**
     * Set by onDown on a scale-handle hit; while it is true, onMove only scales.
     */
    protected var scaling = false
    protected var rotating = false

    private var pivotX = 0f
    private var pivotY = 0f

    /**
     * Unmapped points as x,y pairs in frame order; subclasses fill them.
     */
    protected val corners = FloatArray(8)
    protected val mappedCorners = FloatArray(8)

    protected val matrix = Matrix()
    protected val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val matrixValues = FloatArray(9)

    /**
     * Selection as of the last draw. onDown hit-tests against this, so touches follow what is on
     * screen.
     */
    private var wasSelected = false
    private var selected = false

    /**
     * Casting layerConfig to BasicLayerParams makes any other LayerParams throw ClassCastException
     * here. Border color and width are read only once.
     */
    init {
        paint.style = Paint.Style.STROKE
        paint.color = (layerConfig as BasicLayerParams).borderColor
        paint.strokeWidth = layerConfig.borderWidth
    }

    /**
     * Used only for the short pulse when rotation snaps.
     */
    private val vibrator =
        WallpaperApplication.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * While selected, draws the edges from point 0 through 1, 2 and 3 back to 0. It then draws
     * each non-null handle centered on its point and turned by the layer's rotation.
     */
    override fun draw(canvas: Canvas) {
        if (selected) {
            canvas.drawLine(
                mappedCorners[0],
                mappedCorners[1],
                mappedCorners[2],
                mappedCorners[3],
                paint
            )
            canvas.drawLine(
                mappedCorners[2],
                mappedCorners[3],
                mappedCorners[4],
                mappedCorners[5],
                paint
            )
            canvas.drawLine(
                mappedCorners[4],
                mappedCorners[5],
                mappedCorners[6],
                mappedCorners[7],
                paint
            )
            canvas.drawLine(
                mappedCorners[6],
                mappedCorners[7],
                mappedCorners[0],
                mappedCorners[1],
                paint
            )
            layerConfig.scaleHandle?.let { drawable ->
                canvas.save()
                val degrees = getRotation(matrix)
                canvas.rotate(degrees, mappedCorners[4], mappedCorners[5])
                val offsetX = 0.5f * drawable.width
                val offsetY = 0.5f * drawable.height
                canvas.drawBitmap(
                    drawable, mappedCorners[4] - offsetX, mappedCorners[5] - offsetY, paint
                )
                canvas.restore()
            }
            layerConfig.rotateHandle?.let { drawable ->
                canvas.save()
                val degrees = getRotation(matrix)
                canvas.rotate(degrees, mappedCorners[2], mappedCorners[3])
                val offsetX = 0.5f * drawable.width
                val offsetY = 0.5f * drawable.height
                canvas.drawBitmap(
                    drawable, mappedCorners[2] - offsetX, mappedCorners[3] - offsetY, paint
                )
                canvas.restore()
            }

            layerConfig.deleteHandle?.let { drawable ->
                canvas.save()
                val degrees = getRotation(matrix)
                canvas.rotate(degrees, mappedCorners[0], mappedCorners[1])
                val offsetX = 0.5f * drawable.width
                val offsetY = 0.5f * drawable.height
                canvas.drawBitmap(
                    drawable, mappedCorners[0] - offsetX, mappedCorners[1] - offsetY, paint
                )
                canvas.restore()
            }
        }
        wasSelected = selected
    }

    /**
     * For a rotation by t, MSKEW_X holds -sin t and MSCALE_X holds cos t, so -atan2 yields t in
     * degrees; e.g. t = 30 gives -atan2(-0.5, 0.866) = 30.
     */
    private fun getRotation(matrix: Matrix): Float {
        matrix.getValues(matrixValues)
        val skewY = matrixValues[Matrix.MSKEW_X]
        matrix.getValues(matrixValues)
        val scaleX = matrixValues[Matrix.MSCALE_X]
        val degrees = -atan2(skewY.toDouble(), scaleX.toDouble()) * (180.0 / kotlin.math.PI)
        return degrees.toFloat()
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Overrides must call this. RectF.set copies the values into layerConfig.bounds, which drag
     * clamping reads.
     */
    @CallSuper
    override fun setBounds(src: RectF) {
        layerConfig.bounds.set(src)
    }

    override fun onMove(event: MotionEvent, dx: Float, dy: Float): Boolean {
        val x = event.x
        val y = event.y
        if (scaling) {
            // Scale is the touch's distance from point 0 divided by the diagonal from point 0 to
            // point 2, applied about point 0; e.g. a diagonal of 200 and a touch 300 away give
            // 1.5.
            val diagonal =
                sqrt((mappedCorners[0] - mappedCorners[4]).pow(2) + (mappedCorners[1] - mappedCorners[5]).pow(
                    2
                ))
            val touchDiagonal = sqrt((mappedCorners[0] - x).pow(2) + (mappedCorners[1] - y).pow(2))
            val scale = touchDiagonal / diagonal
            matrix.postScale(scale, scale, mappedCorners[0], mappedCorners[1])
            updateCorners()
            return true
        }
        if (rotating) {
            pivotX = (mappedCorners[0] + mappedCorners[4]) / 2
            pivotY = (mappedCorners[1] + mappedCorners[5]) / 2
            // Both angles are directions toward the pivot, one from the rotate handle and one from
            // the touch, so their difference is how far the finger has turned.
            val startAngle =
                Math.toDegrees(
                    atan2(
                        (pivotY - mappedCorners[3]).toDouble(),
                        (pivotX - mappedCorners[2]).toDouble()
                    )
                )
                    .toFloat()
            var deltaAngle = (Math.toDegrees(
                atan2(
                    (pivotY - y).toDouble(),
                    (pivotX - x).toDouble()
                )
            )
                .toFloat()) % 360f - startAngle % 360f

            // Wrapping into [-180, 180] keeps a turn across the atan2 seam short; e.g. start 170
            // and touch -170 give -340, which wraps to 20.
            if (deltaAngle < -180f) {
                deltaAngle += 360f
            } else if (deltaAngle > 180f) {
                deltaAngle -= 360f
            }

            if (deltaAngle != 0f) {
                val currentAngle = getRotation(matrix)
                val targetAngle = currentAngle + deltaAngle
                // Snaps when the target's remainder by 90 is below 0.3 in magnitude, e.g. 90.2 or
                // -0.1. Kotlin's % keeps the sign, so 89.8 rotates normally.
                if (!((targetAngle % 90f).absoluteValue < 0.3f)) {
                    matrix.postRotate(deltaAngle, pivotX, pivotY)

                    updateCorners()
                } else {
                    // Snap to the nearest whole degree close to a right angle.
                    val snapAngle = round(targetAngle)
                    // For example, current 90.1 and delta 0.15 give target 90.25, which rounds to
                    // 90, so the layer turns by -0.1 and the device vibrates.
                    val snapDelta = snapAngle - currentAngle
                    if (snapDelta != 0f) {
                        matrix.postRotate(snapDelta, pivotX, pivotY)
                        updateCorners()
                        vibrateShort(vibrator)
                    }
                }
            }
        } else {
            if (selected) {
                // Drags only if the box that AppUtils.rectOf gives for the moved corners still
                // intersects layerConfig.bounds; a refused drag returns false.
                val cornerRect = AppUtils.rectOf(mappedCorners)
                if (layerConfig.bounds.intersects(
                        cornerRect.left - dx, cornerRect.top - dy,
                        cornerRect.right - dx, cornerRect.bottom - dy
                    )
                ) {
                    matrix.postTranslate(-dx, -dy)
                    updateCorners()
                    return true
                }
            }
        }
        // Also reached after rotating, since that branch has no early return.
        return false
    }

    /**
     * Resets both flags. If the layer was not drawn selected, only a touch inside the quad counts.
     * Otherwise a scale-handle hit starts scaling even inside the quad. Outside the quad, a
     * rotate-handle hit starts rotating, while a delete-handle hit only claims the event; deletion
     * itself happens in onDeleteTap.
     */
    override fun onDown(event: MotionEvent): Boolean {
        var result = false
        scaling = false
        rotating = false
        val x = event.x
        val y = event.y
        if (wasSelected) layerConfig.scaleHandle?.let { drawable ->
            val radius =
                sqrt((x - mappedCorners[4]).pow(2) + (y - mappedCorners[5]).pow(2))
            if (radius < 0.5f * max(drawable.width, drawable.height)) {
                scaling = true
                result = true
            }
        }
        if (wasSelected) {
            val inside = GeometryUtils.isPointInQuad(
                mappedCorners[0], mappedCorners[1],
                mappedCorners[2], mappedCorners[3],
                mappedCorners[4], mappedCorners[5],
                mappedCorners[6], mappedCorners[7],
                x, y
            )
            result = result or inside

            // Handles are only checked when the touch is outside the layer itself.
            if (!inside) {
                layerConfig.rotateHandle?.let { drawable ->
                    val radius = sqrt(
                        (x - mappedCorners[2]).pow(2)
                                + (y - mappedCorners[3]).pow(2)
                    )
                    if (radius < 0.5f * max(drawable.width, drawable.height)) {
                        rotating = true
                        result = true
                    }
                }
                layerConfig.deleteHandle?.let { drawable ->
                    val radius = sqrt(
                        (x - mappedCorners[0]).pow(2)
                                + (y - mappedCorners[1]).pow(2)
                    )
                    if (radius < 0.5f * max(drawable.width, drawable.height)) {
                        result = true
                    }
                }
            }
        } else {
            result =
                GeometryUtils.isPointInQuad(
                    mappedCorners[0], mappedCorners[1],
                    mappedCorners[2], mappedCorners[3],
                    mappedCorners[4], mappedCorners[5],
                    mappedCorners[6], mappedCorners[7],
                    x, y
                )
        }
        return result or scaling
    }

    /**
     * Skips a null event; otherwise notifies deleteListener using the same delete-handle test that
     * onDown uses.
     */
    override fun onDeleteTap(event: MotionEvent?) {
        event?.let {
            val x = it.x
            val y = it.y
            val radius = sqrt(
                (x - mappedCorners[0]).pow(2)
                        + (y - mappedCorners[1]).pow(2)
            )
            layerConfig.deleteHandle?.let { drawable ->
                if (radius < 0.5f * max(drawable.width, drawable.height)) {
                    layerConfig.deleteListener?.onDelete()
                }
            }
        }
    }

    /**
     * Must follow every change to matrix, because drawing and hit tests read only mappedCorners.
     */
    fun updateCorners() {
        matrix.mapPoints(mappedCorners, corners)
    }
}
