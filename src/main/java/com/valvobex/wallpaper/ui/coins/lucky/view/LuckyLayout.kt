/*
 * Hosts a LuckyView wheel, decorates the rim with two alternating bitmaps and sizes itself as a
 * square based on the screen. setLuckyItems must run before spinTo. It fills the shared registry
 * and sets the wheel's sector count, sector angle, offset and starting rotation, which spinTo
 * reads to compute the target angle. spinTo then animates the wheel's rotationAngle and redraws it
 * every frame, while setLuckySpinWorking toggles touch on the wheel.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.coin.Lucky
import com.valvobex.wallpaper.data.model.coin.clearHistoryBrevityState
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import app.lucky.LuckyEndCallback
import app.lucky.LuckyEndListener
import com.valvobex.wallpaper.ui.coins.lucky.view.SpinEndListener
import app.lucky.LuckyBitmapsProvider
import app.lucky.LuckyRegistry.Companion.registry
import app.util.dpToPx
import app.util.ScreenUtils.getScreenHeight
import app.util.ScreenUtils.screenWidth

class LuckyLayout @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(mContext, attrs, 0) {
    /**
     * Valid only during onDraw; it is assigned from the framework's canvas on each draw.
     */
    private lateinit var canvas: Canvas
    /**
     * Reused for every bitmap placed on the rim, so drawing allocates no rectangles.
     */
    private val rect = RectF()
    /**
     * Built on first use by LuckyBitmapsProvider from this layout; LazyThreadSafetyMode.NONE does
     * no locking, so it must be read from a single thread, here the one running onDraw.
     */
    private val circlePair: Pair<Bitmap, Bitmap> by lazy(LazyThreadSafetyMode.NONE, LuckyBitmapsProvider(this))
    /**
     * Resolved from the children once, on first use; it throws if no LuckyView child exists at
     * that moment, and later child changes are not seen.
     */
    private val luckyView: LuckyView by lazy(LazyThreadSafetyMode.NONE) { childLuckyView }
    private var outerMargin: Int
    private var innerMargin: Int
    private var bigBmpSize: Int
    private var smallBmpSize: Int
    /**
     * Selects which bitmap sits at angle 0. Setting it does not invalidate, so the change shows on
     * the next draw.
     */
    var useFirstBitmap = false
    /**
     * Recomputed on each onDraw from the content size inside the padding.
     */
    var centerX = 0
    var centerY = 0
    var luckyStateListener: LuckyEndCallback? = null

    /**
     * Returns the first LuckyView among the direct children, found by a linear scan.
     */
    val childLuckyView: LuckyView
        get() {
            val childCount = childCount
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                if (childAt is LuckyView) {
                    return childAt
                }
            }
            throw Resources.NotFoundException("Not LuckyView")
        }

    init {
        // Attribute indices are positional within R.styleable.LuckyLayout, and each falls back to
        // a dp default converted to pixels; recycle releases the TypedArray, so it is read only
        // here.
        context.obtainStyledAttributes(attrs, R.styleable.LuckyLayout).run {
            outerMargin =
                getDimensionPixelSize(2, dpToPx(7).toInt())
            innerMargin =
                getDimensionPixelSize(3, dpToPx(40).toInt())
            bigBmpSize =
                getDimensionPixelSize(1, dpToPx(20).toInt())
            smallBmpSize =
                getDimensionPixelSize(0, dpToPx(12).toInt())
            recycle()
        }
        // ViewGroups skip onDraw by default; this turns on the rim drawing.
        setWillNotDraw(false)
    }

    /**
     * Messages posted with this layout as token are removed when it is detached.
     */
    val spinHandler: Handler = Handler(Looper.getMainLooper(), SpinEndListener(this))

    fun setLuckySpinWorking(luckyWorking: Boolean) {
        luckyView.touchEnabled = !luckyWorking
    }

    /**
     * Replaces the registry contents and derives the sector geometry: with 8 items sectorAngle is
     * 45, angleOffset is 22 and the wheel starts rotated by 45; with 7 items, 51.4 truncates to
     * 51.
     */
    fun setLuckyItems(items: List<Lucky>) {
        registry.apply {
            clear()
            addAll(items)
        }
        luckyView.onLuckyEnd = { position ->
            luckyStateListener?.onLuckyResult(position)
        }
        luckyView.run {
            sectorCount = registry.size
            sectorAngle = (360.0f / sectorCount).toInt()
            angleOffset = sectorAngle / 2
            rotationAngle = sectorAngle
            isDataReady = true
            invalidate()
        }
    }

    /**
     * getOrNull makes an out-of-range index do nothing to the items, but the wheel is redrawn
     * either way.
     */
    fun markItemWon(index: Int) {
        registry.getOrNull(index)?.state = 2
        luckyView.invalidate()
    }

    /**
     * A negative target picks a random offset from 0 to 359 degrees.
     */
    fun spinTo(targetPosition: Int) {
        registry.clearHistoryBrevityState()
        val view = luckyView
        // Spin several full rounds plus the angle needed to land on the target sector.
        var rounds = 4
        val offsetAngle: Int
        if (targetPosition < 0) {
            offsetAngle = (Math.random() * 360).toInt()
        } else {
            val current = view.selectedIndex
            // With sectorAngle 45: current 2 and target 5 give 360 - 135 = 225 and 3 rounds, while
            // current 5 and target 2 give 135 and 4 rounds.
            if (targetPosition > current) {
                offsetAngle = 360 - (targetPosition - current) * view.sectorAngle
                rounds = 3
            } else if (targetPosition < current) {
                offsetAngle = view.sectorAngle * (current - targetPosition)
            } else {
                offsetAngle = 0
            }
        }
        val totalAngle = rounds * 360 + offsetAngle
        // offsetAngle stays below 360, so the integer division adds nothing and the duration is
        // 500 ms per round, either 1500 or 2000 ms.
        val duration = (offsetAngle / 360 + rounds) * 500L
        val startAngle = view.rotationAngle
        val endAngle = totalAngle + startAngle
        // The end is snapped down to a sector boundary and then moved by half a sector: start 45
        // plus 1305 gives 1350, 1350 % 360 % 45 is 0, so the animation ends at 1372.
        val animator = ValueAnimator.ofInt(
            startAngle,
            endAngle - endAngle % 360 % view.sectorAngle + view.angleOffset
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.addUpdateListener {
            view.rotationAngle = it.animatedValue as Int
            view.invalidate()
        }
        animator.addListener(LuckyEndListener(view))
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        spinHandler.removeCallbacksAndMessages(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.canvas = canvas
        val paddingHorizontal = paddingLeft + paddingRight
        val paddingVertical = paddingTop + paddingBottom

        val layoutWidth = width - paddingHorizontal
        val layoutHeight = height - paddingVertical

        centerX = layoutWidth / 2
        centerY = layoutHeight / 2

        // The radius is half the smaller content side after the inner margins: a 1000 px square
        // with innerMargin 40 gives 460.
        val calculateRadius = (min(
            layoutWidth - 2 * innerMargin,
            layoutHeight - 2 * innerMargin
        ) / 2)

        // Alternate the two bitmaps around the rim every 36 degrees.
        var isBigBitmap = useFirstBitmap
        // 0..360 step 36 yields 11 angles. Angle 0 lies straight below the center because cos 0 is
        // 1, and later positions move toward the right.
        for (angle in 0..360 step 36) {
            val radian = angle * PI / 180
            val x = (centerX + calculateRadius * sin(radian)).toFloat()
            val y = (centerY + calculateRadius * cos(radian)).toFloat()
            val (size, bmp) = if (isBigBitmap) {
                bigBmpSize to circlePair.first
            } else {
                smallBmpSize to circlePair.second
            }
            val extent = size.toFloat()
            // The bitmap fills a square twice its size, centered on the rim point.
            rect.set(x - extent, y - extent, x + extent, y + extent)
            this.canvas.drawBitmap(bmp, null, rect, null)
            isBigBitmap = !isBigBitmap
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs are ignored, and the side is the smaller screen dimension minus
        // outerMargin; super.onMeasure has already measured the children against the original
        // specs.
        val size = min(screenWidth, getScreenHeight(mContext)) - outerMargin
        setMeasuredDimension(size, size)
    }
}
