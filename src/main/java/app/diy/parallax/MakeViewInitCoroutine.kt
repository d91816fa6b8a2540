package app.diy.parallax

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import layer.BitmapSource
import resource.decodeBitmap

suspend fun DiyParallaxActivity.initMakeView() {
    coroutineScope {
        binding.makeView.run {
            var makeBorderColor = 0
            var makeBorderWidth = 0
            var deleteIcon: Bitmap? = null
            var handleIcon: Bitmap? = null
            // Colours, dimensions and icons are loaded off the main thread; the view is only
            // configured after await, so it never sees a half-filled set of values.
            val iconHandle = async(Dispatchers.IO) {
                makeBorderColor = ContextCompat.getColor(appContext, R.color.diy_make_border_color)
                makeBorderWidth = this@initMakeView.resources.getDimensionPixelSize(R.dimen.diy_make_border_width)
                // Delete icon and scale handle icon drawables
                deleteIcon = decodeBitmap(this@initMakeView.resources, 2131231132)
                handleIcon = decodeBitmap(this@initMakeView.resources, 2131231133)
            }
            iconHandle.await()
            // The view's setters run back on the caller's context after await, so they are applied
            // in one pass with every value already loaded.
            diyType = 3
            borderColor = makeBorderColor
            borderWidth = makeBorderWidth
            handleBitmap = handleIcon
            deleteBitmap = deleteIcon
            attachLifecycle(lifecycle)
            setOnActiveLayerChangedListener {
                // The callback may fire off the main thread, so UI refresh is posted to it.
                runOnUiThread(this@initMakeView::updateLayerUi)
            }
            setOnDeleteLayerResultListener {
                // Only bitmap layers with a uri map to a stored layer; anything else has no url to
                // match and is ignored.
                if (it !is BitmapSource || it.uri == null) return@setOnDeleteLayerResultListener
                viewModel.run {
                    val url = it.uri.toString()
                    wallpaper.layers.toMutableList().let { list ->
                        list.removeAll { it.url == url }
                        wallpaper.layers = list
                        // An empty list is posted as true for the enabled flag.
                        enabledLive.postValue(list.isEmpty())
                        canAddLayerLive.postValue(viewModel.hasRoomForLayer())
                    }
                }
            }
            setOnMakeViewClickListener {
                onMakeViewClicked()
            }
        }
    }
}
