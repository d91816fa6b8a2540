/*
 * Draws a spinning prize wheel of sectorCount pie slices, each with an icon and a curved title,
 * taking slice data from LuckyRegistry.luckyList, and turns touch drags and flings into rotation.
 * Touches pass through gestureDetector to FlingScrollListener, which either rotates directly
 * through setRotate while dragging or starts scroller.fling. During a fling, computeScroll feeds
 * currY into setRotate every frame until the fling stops. setRotate keeps rotationAngle in [0,
 * 360) and schedules onDraw, and selectedIndex maps the same angle to a slice index; sectorAngle
 * starts at 0, so it must be set before that getter divides by it.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.lucky.LuckyColorsProvider
import app.lucky.LuckyRegistry
import app.util.ScreenUtils
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

class LuckyView(
    private val context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * Half the smaller content dimension, recomputed at the start of every onDraw that has data;
     * it places the icons and the title offsets.
     */
    private var radius: Int = 0 //半径
    /**
     * Written by setRotate, the drag handler and the selectedIndex getter; onDraw advances it
     * slice by slice and restores it after each loop.
     */
    var rotationAngle = 0 //旋转角度 [0,360]
    /**
     * Degrees per slice, and the divisor in selectedIndex, so it has to be non-zero before that
     * getter is read.
     */
    var sectorAngle = 0 //单个扇区角度
    /**
     * Subtracted from the rotation for the slice wedges but added to it for the title paths.
     */
    var angleOffset = 0 //角度偏移量
    var sectorCount = 10 //扇区数量
    /**
     * Subtracted from the smaller screen side in onMeasure; read from attribute position 5, with
     * 50dp as the default.
     */
    private var margin = 0

    private val arcBounds = RectF()
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val gestureDetector = GestureDetectorCompat(context, FlingScrollListener())
    /**
     * Carries the wheel angle on its Y axis during a fling; X stays fixed at 0.
     */
    private val scroller = OverScroller(context)
    /**
     * Built on first access, which is the first onDraw with data, by the LuckyColorsProvider given
     * this view.
     */
    private val arcColors: List<Int> by lazy(LuckyColorsProvider(this))
    /**
     * Assigned on every onDraw call, so reading it before the first draw throws.
     */
    private lateinit var canvas: Canvas

    private var defaultBitmap: Bitmap? = null
    /**
     * Icon for slices whose entry has state 1 or 2; defaultBitmap is used otherwise, including for
     * slots past the end of luckyList.
     */
    private var selectedBitmap: Bitmap? = null
    var onLuckyEnd: ((Int) -> Unit)? = null
    /**
     * While false, touches go straight to the default View handling and the wheel does not turn.
     */
    var touchEnabled = false
    var isDataReady = false

    init {
        // Attributes are read by position in the styleable array: 0 text colour (white by
        // default), 1 text size (14sp by default), 2 default icon, 4 selected icon and 5 margin;
        // position 3 is not read.
        context.obtainStyledAttributes(attrs, R.styleable.LuckyView).apply {
            val textColor = getColor(0, Color.WHITE)
            val defaultTextSize = (14 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
            val textSize = getDimensionPixelSize(1, defaultTextSize).toFloat()
            margin = getDimensionPixelSize(5, ScreenUtils.dpToPx(50).toInt())
            val background = getDrawable(2)
            val selectedBackground = getDrawable(4)
            recycle()
            defaultBitmap = background?.toBitmap()
            selectedBitmap = selectedBackground?.toBitmap()
            textPaint.color = textColor
            textPaint.textSize = textSize
            textPaint.isFakeBoldText = true
            textPaint.letterSpacing = 0.23f
            // Being clickable makes the fallback View.onTouchEvent return true, so the view keeps
            // receiving a gesture even when the detector does not consume a given event.
            isClickable = true
        }
    }

    /**
     * Ignores the measure specs and always reports a square whose side is the smaller screen
     * dimension minus margin; a 1080 x 2340 screen with a 150px margin gives 930 x 930.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val safeWidth = ScreenUtils.screenWidth.coerceAtMost(ScreenUtils.getScreenHeight(context))
        val diameter = safeWidth - margin
        setMeasuredDimension(diameter, diameter)
    }

    /**
     * 将旋转角度归一化，并换算为当前选中的扇区下标
     */
    val selectedIndex: Int
        get() {
            // The getter writes the normalised angle back, so reading selectedIndex also changes
            // rotationAngle.
            rotationAngle = ((rotationAngle % 360) + 360) % 360
            val slice = rotationAngle / sectorAngle
            // With 10 slices of 36 degrees, angle 100 gives slice 2 and logicIndex 5 - 2 = 3;
            // angle 250 gives slice 6, which is above 5, so logicIndex is 10 - 6 + 5 = 9.
            val logicIndex = when {
                slice < 0 || slice > sectorCount / 2 -> sectorCount - slice + sectorCount / 2
                else -> sectorCount / 2 - slice
            }
            // The last logical index wraps to 0 and every other index shifts up by one, so 9
            // becomes 0 and 3 becomes 4.
            return if (logicIndex == sectorCount - 1) {
                0
            } else {
                logicIndex + 1
            }
        }

    override fun computeScroll() {
        // Each step's currY is wrapped by setRotate, whose posted redraw leads to another
        // computeScroll; this repeats until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            setRotate(scroller.currY)
        }
        super.computeScroll()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.canvas = canvas
        // With no entries nothing is painted, but canvas has already been stored.
        if (LuckyRegistry.luckyList.isEmpty()) {
            return
        }
        val currentWidth = width - paddingLeft - paddingRight
        val currentHeight = height - paddingTop - paddingBottom
        radius = currentWidth.coerceAtMost(currentHeight) / 2
        // Kotlin's indexed-set form of RectF.set(left, top, right, bottom), with right and bottom
        // taken from the content width and height.
        arcBounds[paddingLeft.toFloat(), paddingTop.toFloat(), currentWidth.toFloat()] =
            currentHeight.toFloat()
        val baseAngle = rotationAngle
        var arcStartAngle = (rotationAngle - angleOffset)

        // 绘制扇区和图标
        val sectorCount = sectorCount
        val halfCount = sectorCount / 2
        var i = 0
        // The colour index cycles from 0 to halfCount - 1, so slices k and k + halfCount share a
        // colour: 10 slices get colours 0,1,2,3,4,0,1,2,3,4, and a missing colour falls back to
        // white. Drawing with useCenter set makes each arc a filled wedge.
        repeat(sectorCount) {
            if (i == halfCount) {
                i = 0
            }
            arcPaint.color = arcColorArray.getOrNull(i) ?: Color.WHITE
            i++
            canvas.drawArc(
                arcBounds, arcStartAngle.toFloat(),
                sectorAngle.toFloat(), true, arcPaint
            )

            // Move to the next sector
            arcStartAngle += sectorAngle
        }

        val cx = width / 2
        val cy = height / 2
        // Each icon's half-side is a tenth of the radius and its centre sits at four fifths of the
        // radius; a radius of 465 gives a 46px half-side at 372px from the centre.
        val size = radius / 5 / 2
        val offset = radius * 4 / 5
        val iconRectF = RectF()

        repeat(sectorCount) {
            // Icon i is centred at rotationAngle + (i + 1) * sectorAngle, because the angle
            // advances once per icon.
            val x: Float = (cos((Math.toRadians((rotationAngle + sectorAngle).toDouble())))
                    * offset + cx).toFloat()
            val y = (sin(Math.toRadians((rotationAngle + sectorAngle).toDouble())) * offset + cy).toFloat()
            iconRectF.set(x - size, y - size, x + size, y + size)
            val lucky = LuckyRegistry.luckyList.getOrNull(it)
            val bitmap = if (lucky != null && (lucky.state == 1 || lucky.state == 2)) selectedBitmap else defaultBitmap
            bitmap?.let {
                canvas.drawBitmap(it, null, iconRectF, null)
            }
            // rotationAngle itself is advanced here and again in the text loop, and the stored
            // angle is put back to its starting value after each loop.
            rotationAngle += sectorAngle
        }
        rotationAngle = baseAngle
        //绘制角度文字
        val textPath = Path()
        // vOffset moves the text two fifths of the radius off the arc. diffDistance is half of one
        // slice's share of the circumference (pi * radius / sectorCount), so it fits the slice
        // only when sectorAngle equals 360 / sectorCount. For radius 465 and 10 slices it is about
        // 146.1, so an 80px title starts about 106.1px along its path.
        val (vOffset, diffDistance) = radius * 2 / 5 to radius * 2 * PI / sectorCount / 2
        repeat(sectorCount) {
            val lucky = LuckyRegistry.luckyList.getOrNull(it)
            val drawTitle = lucky?.let {
                // Entries with state 1 show no title, and a null title is drawn as empty text.
                if (it.state == 1) "" else it.title ?: ""
            } ?: ""
            val drawWidth = textPaint.measureText(drawTitle)
            textPath.reset()
            textPath.addArc(arcBounds, (rotationAngle + angleOffset).toFloat(),
                sectorAngle.toFloat()
            )
            val hOffset = diffDistance - drawWidth / 2
            canvas.drawTextOnPath(drawTitle, textPath, hOffset.toFloat(), vOffset.toFloat(), textPaint)
            rotationAngle += sectorAngle
        }
        rotationAngle = baseAngle
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            if (event != null && touchEnabled && gestureDetector.onTouchEvent(event)) {
                // Once the detector consumes an event, the parent is asked not to intercept, so a
                // scrolling container cannot take over a drag on the wheel.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
        } catch (_: Exception) {
        }
        // Any exception thrown during gesture handling is ignored, and the event falls through to
        // this default handling.
        return super.onTouchEvent(event)
    }

    fun setRotate(rotate: Int) {
        // Any integer is wrapped into [0, 360): -30 becomes 330 and 725 becomes 5; the redraw is
        // posted for the next animation frame.
        rotationAngle = ((rotate % 360) + 360) % 360
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private val arcColorArray: List<Int>
        get() {
            return arcColors
        }

    companion object {

        private const val INITIAL_VALUE = 0

        private fun LuckyView.computeFlingVelocity(
            vX: Float,
            vY: Float,
            eX: Float,
            eY: Float
        ): Float {
            val velocity = sqrt((vY * vY + vX * vX).toDouble()).toFloat()
            // The sign comes from the cross product of the touch offset with the vector. A touch
            // right of centre moving down makes eX * vY positive, so clockwise motion on screen
            // gives a positive speed and a zero vector gives 0.
            return sign(eX * vY - eY * vX) * velocity
        }
    }

    private inner class FlingScrollListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (!touchEnabled) {
                return false
            }
            val centerX = (left + right) * 0.5f
            val centerY = (top + bottom) * 0.5f
            val fX = e2.x - centerX
            val fY = e2.y - centerY
            // distanceX and distanceY point opposite to the finger's motion, so a clockwise drag
            // yields a negative value. The speed is truncated to Int, divided by 4 and truncated
            // again, and subtracting it raises the angle: an 8px drag straight down on the right
            // side gives -2, so the angle grows by 2.
            val velocity = computeFlingVelocity(distanceX, distanceY, fX, fY)
            setRotate((rotationAngle - (velocity.toInt() / 4f)).toInt())
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (!touchEnabled) {
                return false
            }
            val centerX = (left + right) * 0.5f
            val centerY = (top + bottom) * 0.5f
            val fX = e2.x - centerX
            val fY = e2.y - centerY
            val velocity = computeFlingVelocity(velocityX, velocityY, fX, fY)
            // Stops any running fling so the new one starts from the current angle.
            scroller.abortAnimation()
            // Only Y moves; it starts at rotationAngle with a quarter of the signed speed and has
            // no bounds, so currY can leave [0, 360) and setRotate wraps it.
            scroller.fling(
                INITIAL_VALUE, rotationAngle,
                INITIAL_VALUE,
                (velocity.toInt() / 4f).toInt(),
                INITIAL_VALUE, INITIAL_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE
            )
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }
    }
}
