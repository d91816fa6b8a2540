/*
 * Sets up the activity's make view. It reads the border colour, the border width and two icon
 * bitmaps on the IO dispatcher, then applies them once that work has finished. After that it sets
 * diyType to 3, attaches the activity lifecycle and installs three listeners. The delete listener
 * strips matching layers from the view model's wallpaper and posts the new enabled and can-add
 * states. The click listener forwards to onMakeViewClicked.
 */
package app.diy.parallax

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import layer.BitmapSource
import android.graphics.BitmapFactory.decodeResource as decodeBitmap
import android.view.View
import app.listener.ActionCallback
import app.listener.ResultCallback
import layer.Layer2

suspend fun DiyParallaxActivity.initMakeView() {
    coroutineScope {
        binding.makeView.run {
            var makeBorderColor = 0
            var makeBorderWidth = 0
            var deleteIcon: Bitmap? = null
            var handleIcon: Bitmap? = null
            // The local vars are written inside this IO block and read only after it completes.
            val iconHandle = async(Dispatchers.IO) {
                makeBorderColor = ContextCompat.getColor(applicationContext, R.color.diy_make_border_color)
                makeBorderWidth = this@initMakeView.resources.getDimensionPixelSize(R.dimen.diy_make_border_width)
                // Delete icon and scale handle icon drawables
                deleteIcon = decodeBitmap(this@initMakeView.resources, 2131231132)
                handleIcon = decodeBitmap(this@initMakeView.resources, 2131231133)
            }
            // Awaiting first guarantees the setters below see the loaded colour, width and icons
            // rather than 0 or null.
            iconHandle.await()
            diyType = 3
            setBorderColor(makeBorderColor)
            setBorderWidth(makeBorderWidth.toFloat())
            setHandleBitmap(handleIcon)
            setDeleteBitmap(deleteIcon)
            attachLifecycle(lifecycle)
            onActiveLayerChangedListener = object : ActionCallback { override fun onAction() {
                // runOnUiThread makes updateLayerUi run on the main thread whatever thread raises
                // the callback.
                runOnUiThread(this@initMakeView::updateLayerUi)
            } }
            onDeleteLayerResultListener = object : ResultCallback { override fun onResult(it: Layer2) {
                // Only bitmap-source layers with a URI are matched against wallpaper layers; any
                // other deleted layer changes nothing.
                if (it !is BitmapSource || it.uri == null) return
                viewModel.run {
                    val url = it.uri.toString()
                    wallpaper.layers.toMutableList().let { list ->
                        list.removeAll { it.url == url }
                        wallpaper.layers = list
                        // postValue can be called from any thread; enabledLive becomes true
                        // exactly when no layers remain.
                        enabledLive.postValue(list.isEmpty())
                        canAddLayerLive.postValue(viewModel.hasRoomForLayer())
                    }
                }
            } }
            onMakeViewClickListener = View.OnClickListener {
                onMakeViewClicked()
            }
        }
    }
}
