/*
 * Lets the user draw a freehand crop outline over an image with one finger, closes it on release,
 * clips it to the image outline and dims everything outside it. Touch state is held in
 * drawPathMode, pathCompleted and multiTouch. A second finger abandons the outline and hands the
 * gesture, starting from the saved down event, to cropPathChangeListener; drawing resumes after
 * the final up. A completed outline is moved to the centre of the padded view by CenterAnimator,
 * which shifts cropPath frame by frame and reports each step to the listener.
 */
package com.yalantis.ucrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

import java.lang.ref.WeakReference

import kotlin.math.min

import appflow.AppFlowUtils
import touch.ConfirmListener
import touch.TouchPathListener
import wc.PathUtils

/**
 * 绘制裁剪 PATH 的蒙层视图。
 */
class PathOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {


    companion object {
        private const val DEFAULT_CROP_PATH_STROKE_COLOR = -0x1

        /**
         * Smallest accepted outline extent, 10 density-independent units in pixels, e.g. 30 px at
         * density 3; an outline is dropped only when both its width and height fall below this.
         */
        private val MIN_PATH_SIZE: Float = 10 * Resources.getSystem().displayMetrics.density

    }

    /**
     * Private copy of the last single-finger down, kept so it can be replayed to the listener if a
     * second finger turns the gesture into multi-touch.
     */
    private var downEvent: MotionEvent? = null

    private val cropPath = Path()
    var imageBounds = floatArrayOf()  //相对于 View 的 Image 四边坐标。
    private val imageBoundsPath = Path()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dimmedColor = 0
    var imageAngle = 0f

    init {

        dimmedColor = ContextCompat.getColor(context, R.color.ucrop_color_default_dimmed)

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_path_stoke_width).toFloat()
        strokePaint.color = DEFAULT_CROP_PATH_STROKE_COLOR
        strokePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

    }

    var cropPathChangeListener: TouchPathListener? = null
    var pathStateChangedListener: ConfirmListener? = null

    /**
     *  设置是否是绘制 PATH 模式。
     */
    var drawPathMode = true
        /**
         * Every assignment, even of the same value, notifies onDismiss.
         */
        private set(value) {
            field = value
            pathStateChangedListener?.onDismiss()
        }

    /**
     * PATH 是否闭合。
     */
    var pathCompleted = false
        /**
         * Every assignment, true or false, notifies onConfirm; completing also leaves drawing
         * mode, which in turn notifies onDismiss.
         */
        private set(value) {
            field = value
            pathStateChangedListener?.onConfirm()

            if (value) {
                drawPathMode = false
            }
        }

    /**
     * 清除 PATH ，恢复初始绘制状态。
     */
    fun clearCropPath() {
        // Both setters fire here, so the listener sees onConfirm and then onDismiss; the emptied
        // path is also passed to drawPath.
        cropPath.reset()
        pathCompleted = false
        drawPathMode = true

        postInvalidate()
        cropPathChangeListener?.drawPath(cropPath)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until a first touch has started an outline.
        if (cropPath.isEmpty) {
            return
        }

        // Only a closed outline gets the dim mask, and the DIFFERENCE clip leaves the inside of
        // the path undimmed.
        if (pathCompleted) {
            canvas.save()
            canvas.clipPath(cropPath, Region.Op.DIFFERENCE)
            canvas.drawColor(dimmedColor)
            canvas.restore()
        }

        canvas.drawPath(cropPath, strokePaint)

        // The dashed outline is followed by its axis-aligned bounding box, recomputed on every
        // draw.
        cropPath.computeBounds(cropBounds, true)
        canvas.drawRect(cropBounds, strokePaint)
    }

    private val cropBounds = RectF()
    private var multiTouch = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside drawing mode the view declines touches, unless a multi-touch gesture is still
        // being forwarded.
        if (!drawPathMode && !multiTouch) {
            return false
        }

        // A second pointer discards any partial outline and starts forwarding; the stored down
        // event is sent first so the listener receives the gesture from its start.
        if (!multiTouch && event.pointerCount >= 2) {
            multiTouch = true
            drawPathMode = false

            cropPath.reset()
            postInvalidate()

            downEvent?.let {
                cropPathChangeListener?.onTouchEvent(it)
                downEvent = null
            }
        }

        // While forwarding, every event goes to the listener and false is returned; the final up
        // restores drawing mode.
        if (multiTouch) {
            cropPathChangeListener?.onTouchEvent(event)

            if (event.actionMasked == MotionEvent.ACTION_UP) {
                multiTouch = false
                drawPathMode = true
            }

            return false
        }

        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downEvent = MotionEvent.obtain(event)

                // A new outline starts only when the path is empty; a down on a finished outline
                // falls through to the default handling.
                if (cropPath.isEmpty) {
                    cropPath.moveTo(x, y)

                    pathCompleted = false
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Points are appended only to an outline in progress.
                if (!pathCompleted && !cropPath.isEmpty) {
                    cropPath.lineTo(x, y)

                    postInvalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!pathCompleted && !cropPath.isEmpty) {
                    cropPath.lineTo(x, y)
                    cropPath.close()

                    // 裁剪 Path 在图片范围内
                    PathUtils.fillBoundsPath(imageBoundsPath, imageBounds)
                    // Keeps only the part of the outline that lies inside the image.
                    cropPath.op(imageBoundsPath, Path.Op.INTERSECT)

                    cropPath.computeBounds(cropBounds, true)

                    // With MIN_PATH_SIZE at 20 px, a 15 by 50 px result is kept and a 15 by 15 px
                    // one is discarded, leaving the view ready for a new outline.
                    if (cropBounds.width() < MIN_PATH_SIZE && cropBounds.height() < MIN_PATH_SIZE) {
                        cropPath.reset()
                    } else {
                        pathCompleted = true
                    }

                    postInvalidate()
                    cropPathChangeListener?.drawPath(cropPath)

                    // 绘制所居中
                    if (pathCompleted) {
                        // Centring starts 300 ms after completion.
                        postDelayed(CenterAnimator(this), 300)
                    }
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }

    private class CenterAnimator(pathOverlayView: PathOverlayView) :
        Runnable {
        /**
         * A weak reference keeps the queued runnable from holding the view; the animation stops if
         * the view is gone.
         */
        private val viewRef = WeakReference(pathOverlayView)
        private val duration = 300f
        private var startTime = 0L
        private val pathBounds = RectF()
        private var startCenterX = 0f
        private var startCenterY = 0f
        private var offsetX = 0f
        private var offsetY = 0f
        private val matrix = Matrix()

        override fun run() {
            val view = viewRef.get() ?: return

            // The first frame records the start time and the total shift from the outline centre
            // to the centre of the padded area; e.g. a 1000 px wide view without padding and an
            // outline centred at x 300 give offsetX 200.
            if (startTime == 0L) {
                startTime = SystemClock.elapsedRealtime()

                view.cropPath.computeBounds(pathBounds, true)
                startCenterX = pathBounds.centerX()
                startCenterY = pathBounds.centerY()

                offsetX =
                    (view.width + view.paddingLeft - view.paddingRight) / 2f - startCenterX
                offsetY =
                    (view.height + view.paddingTop - view.paddingBottom) / 2f - startCenterY
            }

            // Clamping makes the last frame use elapsed equal to duration.
            val elapsed = min(duration, (SystemClock.elapsedRealtime() - startTime).toFloat())
            val xOffset = AppFlowUtils.interpolate(elapsed, offsetX, duration)
            val yOffset = AppFlowUtils.interpolate(elapsed, offsetY, duration)

            val newCenterX = startCenterX + xOffset
            val newCenterY = startCenterY + yOffset

            // pathBounds tracks where the outline is now, so dX and dY are only this frame's step;
            // the path is translated by that step and the same step is reported through moveTo.
            val dX = newCenterX - pathBounds.centerX()
            val dY = newCenterY - pathBounds.centerY()

            pathBounds.offset(dX, dY)
            matrix.setTranslate(dX, dY)

            view.cropPath.transform(matrix)
            view.postInvalidate()

            view.cropPathChangeListener?.moveTo(dX, dY)


            // After the last frame the listener gets the final path; otherwise the next frame is
            // queued.
            if (elapsed >= duration) {
                view.cropPathChangeListener?.drawPath(view.cropPath)
            } else {
                view.post(this)
            }
        }

    }

    /**
     * Flipping the mode also fires onDismiss through the setter.
     */
    fun toggleDrawPathMode() {
        drawPathMode = !drawPathMode
    }
}
