/*
 * Sets up the make view for gravity editing. The border color, width and handle images load on the
 * IO dispatcher and are applied on return. Listeners link layer selection to the bottom layer
 * fragment and layer deletion to the wallpaper's element list.
 */
package app.gravity

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.coins.ClickDispatcher
import app.listener.ActionCallback
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import android.graphics.BitmapFactory as BitmapDecoder
import app.listener.ResultCallback
import layer.Layer2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import layer.BitmapSource

suspend fun DiyGravityActivity.initMakeViewCoroutine() {
    val makeView = binding.makeView
    var makeBorderColor = 0
    var makeBorderWidth = 0f
    var handleBitmap: Bitmap? = null
    var deleteBitmap: Bitmap? = null
    // Load the make view's colors, sizes and handle images off the main thread.
    coroutineScope {
        async(Dispatchers.IO) {
            makeBorderColor = ContextCompat.getColor(applicationContext, R.color.diy_make_border_color)
            makeBorderWidth = resources.getDimensionPixelSize(R.dimen.diy_make_border_width).toFloat()
            handleBitmap = BitmapDecoder.decodeResource(resources, R.drawable.ic_diy_handle)
            deleteBitmap = BitmapDecoder.decodeResource(resources, R.drawable.ic_diy_delete)
        }.await()
    }

    makeView.apply {
        diyType = 4
        setBorderColor(makeBorderColor)
        setBorderWidth(makeBorderWidth)
        setHandleBitmap(handleBitmap)
        setDeleteBitmap(deleteBitmap)
        attachLifecycle(lifecycle)
        onActiveLayerChangedListener = object : ActionCallback { override fun onAction() {
            // Runs on the UI thread because the fragment manager is touched. When there is no
            // active layer, the current fragment is hidden if it is a layer fragment; otherwise
            // the layer fragment is shown.
            runOnUiThread {
                val layer = binding.makeView.activeLayer
                if (layer == null) {
                    supportFragmentManager.currentFragment().cast<DiyLayerMakeFragment>()
                        ?.hideWithAnim()
                } else {
                    showFragmentAtBottom<DiyLayerMakeFragment>()
                }
            }
        } }
        onDeleteLayerResultListener = object : ResultCallback { override fun onResult(layer: Layer2) {
            // Only bitmap-source layers with a uri affect elements. Every element whose url
            // matches that uri string is removed, and enabled is posted true once none remain.
            val bitmapSource = layer as? BitmapSource ?: return
            val viewModel = viewModel
            val key = bitmapSource.uri
            val elements = viewModel.gravityWallpaper.elements
            if (key != null) {
                val keyStr = key.toString()
                val newElements = elements.toMutableList()
                newElements.removeAll { element -> element.url == keyStr }
                viewModel.gravityWallpaper.elements = newElements
                viewModel.enabledState.postValue(newElements.isEmpty())
            }
        } }
        onMakeViewClickListener = ClickDispatcher(this@initMakeViewCoroutine, 12)
    }
}
