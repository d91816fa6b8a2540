/*
 * Layer editor that keeps an ordered list of layers, where the last layer is drawn on top, and
 * paints them onto the transparent surface. Touches go through a GestureDetector that makes the
 * topmost layer accepting onDown active, and then a redraw is queued on a background
 * HandlerThread. The companion helpers add, reorder and delete layers and redraw on the calling
 * thread. The thread and its Handler exist only between ON_CREATE and ON_DESTROY, and outside that
 * window postToRenderThread drops work silently. The shared layerConfig carries bounds, mode and
 * handle styling into each new BitmapLayer.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import java.util.Collections
import layer.BasicLayerParams
import layer.BitmapLayer
import layer.DefaultLayerParams
import layer.Layer2
import layer.LayerCallback
import app.listener.DeleteListener
import app.util.ScreenUtils

class DiyMakeView : BaseMakeView {

    companion object {

        const val DEFAULT_VALUE = 0
        /**
         * The new layer is appended, so it is topmost, becomes active and is drawn at once. For
         * example, with 2 layers it lands at index 2 and activeLayerIndex becomes 2.
         */
        fun addLayer(bitmap: Bitmap, bitmapUri: Uri, makeView: DiyMakeView) {
            val bitmapLayer = BitmapLayer(bitmap, makeView.layerConfig).apply { uri = bitmapUri }
            makeView.layers.add(bitmapLayer)
            makeView.setActiveLayerIndex(makeView.layerCount - 1)
            makeView.drawLayers()
        }

        fun moveLayerUp(view: DiyMakeView) {
            // Does nothing when no layer is selected (-1) or the active layer is already topmost.
            // For example, with 3 layers and index 1 active, layers 1 and 2 swap and the selection
            // follows to 2.
            if (view.activeLayerIndex < 0 || view.activeLayerIndex >= view.layerCount - 1) {
                return
            }
            Collections.swap(view.layers, view.activeLayerIndex, view.activeLayerIndex + 1)
            view.setActiveLayerIndex(view.activeLayerIndex + 1)
            view.drawLayers()
        }

        fun moveLayerDown(view: DiyMakeView) {
            // Mirror of moveLayerUp. Index 0 or no selection does nothing. With index 2 active,
            // layers 1 and 2 swap and the selection moves to 1.
            if (view.activeLayerIndex < 1 || view.activeLayerIndex >= view.layerCount) {
                return
            }
            Collections.swap(view.layers, view.activeLayerIndex - 1, view.activeLayerIndex)
            view.setActiveLayerIndex(view.activeLayerIndex - 1)
            view.drawLayers()
        }

        fun deleteActiveLayer(view: DiyMakeView) {
            if (view.activeLayerIndex < 0 || view.activeLayerIndex >= view.layerCount) {
                return
            }
            // The listener receives the layer before it is removed. Afterwards no layer is
            // selected.
            view.onDeleteLayerResultListener?.onResult(view.layers[view.activeLayerIndex])
            view.layers.removeAt(view.activeLayerIndex)
            view.setActiveLayerIndex(-1)
            view.drawLayers()
        }

        fun selectLayer(view: DiyMakeView, position: Int) {
            view.setActiveLayerIndex(position)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Screen size in pixels, used only to derive the scale in onSizeChanged.
     */
    private var designWidth = ScreenUtils.screenWidth
    private var designHeight = ScreenUtils.getScreenHeight(context)

    private val target: RectF = RectF()

    private val renderThread = HandlerThread("Diy-HandleThread")
    private var renderHandler: Handler? = null

    /**
     * The value -1 means no active layer, and activeLayer then yields null through getOrNull.
     */
    private var activeLayerIndex: Int = -1
    protected val layers = mutableListOf<Layer2>()

    /**
     * A single instance lets postToRenderThread find a pending redraw and remove it by identity.
     */
    private val drawRunnable = Runnable { drawLayers() }

    private val layerConfig = BasicLayerParams()
    private val styleParams = DefaultLayerParams()

    init {
        layerConfig.run {
            // A delete request from a layer runs deleteActiveLayer on the render thread instead of
            // the caller's thread.
            deleteListener = object : DeleteListener {
                override fun onDelete() {
                    postToRenderThread { deleteActiveLayer(this@DiyMakeView) }
                }

            }
        }
    }

    /**
     * Setting the same index returns early, so the listener does not fire. Otherwise every layer's
     * selected flag is updated, and the listener is posted to the render thread, or dropped if
     * there is no handler.
     */
    private fun setActiveLayerIndex(index: Int) {
        if (activeLayerIndex != index) {
            activeLayerIndex = index
            layers.forEachIndexed { pos, layer ->
                layer.setSelected(pos == activeLayerIndex)
            }
            onActiveLayerChangedListener?.let { listener ->
                renderHandler?.post { listener.onAction() }
            }
        }
    }

    /**
     * Until this runs, renderHandler is null and every post is dropped. A HandlerThread cannot be
     * started twice, so a second call throws.
     */
    override fun onLifecycleCreate() {
        renderThread.start()
        renderHandler = Handler(renderThread.looper)
    }

    override fun clearListeners() {
        super.clearListeners()
        // Pending work is discarded before the thread quits. The null handler turns later posts
        // into no-ops.
        renderHandler?.removeCallbacksAndMessages(null)
        renderThread.quitSafely()
        renderHandler = null
    }

    override fun redraw(holder: SurfaceHolder) {
        postToRenderThread(drawRunnable)
    }

    override var diyType: Int
        get() = layerConfig.mode
        set(value) {
            layerConfig.mode = value
        }

    fun hasNoLayers(): Boolean = layerCount <= 0

    override val targetRectF: RectF
        get() = layerConfig.bounds

    override val activeLayer: Layer2?
        get() = layers.getOrNull(activeLayerIndex)

    override val layerCount: Int
        get() = layers.size

    /**
     * Returns a copy, so callers cannot reorder or edit the internal list.
     */
    override val layerList: List<Layer2>
        get() = layers.toList()

    fun drawLayers() {
        val holder = surfaceHolder
        // Skips drawing while the surface is not yet created or has been destroyed.
        if (!holder.surface.isValid) {
            return
        }
        var canvas: Canvas? = null
        try {
            canvas = holder.lockCanvas()
            if (canvas == null) {
                return
            }
            canvas.save()
            // CLEAR sets every pixel fully transparent. Without it the previous frame would stay
            // under the layers on this transparent surface.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            layers.forEach { it.draw(canvas) }
            canvas.restore()
        } finally {
            // Unlocks only when locking succeeded, and still posts the frame if a layer's draw
            // throws.
            canvas?.let { holder.unlockCanvasAndPost(it) }
        }
    }

    // Replaces a pending redraw with the given action on the render thread.
    fun postToRenderThread(action: Runnable) {
        // Because drawRunnable is removed first, many quick redraw requests collapse into one
        // pending draw. Any other action also cancels a pending redraw.
        renderHandler?.apply {
            removeCallbacks(drawRunnable)
            post(action)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // The scale is the larger of the two ratios. For example, a design size of 1080x2400 and a
        // view of 540x1500 give scaleW 0.5, scaleH 0.625 and scale 0.625. DEFAULT_VALUE is 0, so
        // the margin is 0 and target covers the whole view.
        val scaleW = 1.0f * w / designWidth
        val scaleH = 1.0f * h / designHeight
        val scale = if (scaleW < scaleH) scaleH else scaleW
        val margin = DEFAULT_VALUE.toFloat() * scale

        target.set(margin, margin, w.toFloat() - margin, h.toFloat() - margin)

        // Existing layers get the new bounds here, and layerConfig gets them for layers created
        // later.
        layers.forEach {
            it.setBounds(target)
        }
        layerConfig.bounds = target
    }

    override fun setMakeBackground(bitmap: Bitmap?) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps the whole gesture stream coming to this view. A redraw is queued
        // after every event, handled or not.
        gestureDetector.onTouchEvent(event)
        postToRenderThread(drawRunnable)
        return true
    }

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // Deselects first, then checks layers from the top down. If no layer accepts the
                // touch, nothing stays selected and the method returns false.
                selectLayer(this@DiyMakeView, -1)
                for (index in layers.indices.reversed()) {
                    if (layers[index].onDown(e)) {
                        selectLayer(this@DiyMakeView, index)
                        return true
                    }
                }
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Drags go only to the active layer. With no active layer the drag is not
                // consumed.
                return activeLayer?.onMove(e2, distanceX, distanceY) ?: false
            }

            // With an active layer, the tap goes to its onDeleteTap. The view's click listener
            // fires only when nothing is selected.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val layer = activeLayer
                if (layer != null) {
                    layer.onDeleteTap(e)
                    return true
                }
                onMakeViewClickListener?.onClick(this@DiyMakeView)
                return false
            }

        })

    override fun setBorderColor(color: Int) {
        layerConfig.borderColor = color
    }

    override fun setBorderWidth(width: Float) {
        layerConfig.borderWidth = width
    }

    override fun setDeleteBitmap(bitmap: Bitmap?) {
        layerConfig.deleteHandle = bitmap
    }

    override fun setHandleBitmap(bitmap: Bitmap?) {
        layerConfig.scaleHandle = bitmap
    }

    override fun setRotateBitmap(bitmap: Bitmap?) {
        layerConfig.rotateHandle = bitmap
    }

    /**
     * This does nothing with no active layer or with a layer that is not a LayerCallback. The
     * update and its redraw run together on the render thread.
     */
    override fun setTextBitmap(bitmap: Bitmap) {
        (activeLayer ?: return).also { layer ->
            if (layer is LayerCallback) {
                postToRenderThread {
                    layer.updateBitmap(bitmap)
                    drawLayers()
                }
            }
        }
    }

    /**
     * Same pattern: the color change and the redraw run in one posted action, which also cancels
     * any pending plain redraw.
     */
    override fun setTextColor(color: Int) {
        (activeLayer ?: return).also { layer ->
            if (layer is LayerCallback) {
                postToRenderThread {
                    layer.updateTextColor(color)
                    drawLayers()
                }
            }
        }
    }

    /**
     * The size is applied on the render thread, so it is dropped if the lifecycle has not created
     * the handler yet.
     */
    override fun setTextSize(size: Float) {
        (activeLayer ?: return).also { layer ->
            if (layer is LayerCallback) {
                postToRenderThread {
                    layer.updateTextSize(size)
                    drawLayers()
                }
            }
        }
    }

    /**
     * A null typeface is passed on to the layer unchanged.
     */
    override fun setTextTypeface(typeface: Typeface?) {
        (activeLayer ?: return).also { layer ->
            if (layer is LayerCallback) {
                postToRenderThread {
                    layer.updateTypeface(typeface)
                    drawLayers()
                }
            }
        }
    }

}
