/*
 * Abstract transparent SurfaceView for a layer-editing canvas that connects surface callbacks and
 * a lifecycle to subclass hooks. After attachLifecycle, each surface change calls redraw,
 * ON_CREATE calls onLifecycleCreate and ON_DESTROY calls clearListeners. Subclasses supply the
 * layer list, the active layer, the target bounds and the styling setters, and they invoke the
 * listener fields declared here.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import layer.Layer2
import app.listener.ActionCallback
import app.listener.ResultCallback

abstract class BaseMakeView : SurfaceView, SurfaceHolder.Callback, LifecycleEventObserver {

    val surfaceHolder: SurfaceHolder = holder

    var onDeleteLayerResultListener: ResultCallback? = null
    var onActiveLayerChangedListener: ActionCallback? = null

    var onMakeViewClickListener: View.OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Call this before the surface appears. It places the surface above the window and makes it
     * transparent so that only the drawn layers show, then registers for surface and lifecycle
     * callbacks. Calling it twice registers both callbacks twice.
     */
    fun attachLifecycle(lifecycle: Lifecycle) {
        setZOrderOnTop(true)
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT)
        surfaceHolder.addCallback(this)
        lifecycle.addObserver(this)
    }

    /**
     * Android calls surfaceChanged after creation as well as on later size or format changes, so
     * this one redraw also covers the first display.
     */
    final override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        redraw(holder)
    }

    final override fun surfaceCreated(holder: SurfaceHolder) {

    }

    final override fun surfaceDestroyed(holder: SurfaceHolder) {

    }

    abstract fun redraw(holder: SurfaceHolder)

    /**
     * This is final, so subclasses react through onLifecycleCreate and clearListeners and do not
     * override it.
     */
    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onLifecycleCreate()
            Lifecycle.Event.ON_DESTROY -> clearListeners()
            else -> {}
        }
    }

    open fun onLifecycleCreate() {

    }

    /**
     * Overrides must call super, or the two layer listeners stay attached after ON_DESTROY.
     */
    open fun clearListeners() {
        onActiveLayerChangedListener = null
        onDeleteLayerResultListener = null
    }

    abstract var diyType: Int

    abstract val targetRectF: RectF

    abstract val activeLayer: Layer2?

    abstract val layerCount: Int

    abstract val layerList: List<Layer2>

    abstract fun setMakeBackground(bitmap: Bitmap?)

    abstract fun setBorderColor(@ColorInt color: Int)

    abstract fun setBorderWidth(width: Float)

    abstract fun setDeleteBitmap(bitmap: Bitmap?)

    abstract fun setHandleBitmap(bitmap: Bitmap?)

    abstract fun setRotateBitmap(bitmap: Bitmap?)

    abstract fun setTextBitmap(bitmap: Bitmap)

    abstract fun setTextColor(@ColorInt color: Int)

    abstract fun setTextSize(size: Float)

    abstract fun setTextTypeface(typeface: Typeface?)

}
