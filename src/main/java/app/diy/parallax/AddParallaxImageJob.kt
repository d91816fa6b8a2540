/*
 * Coroutine body that adds a picked image as a parallax layer. It decodes the uri and queues the
 * bitmap onto the make view's render thread. It then replaces any layer with the same url in the
 * view model's wallpaper with a new one at index -1 that has equal X and Y power. Finally it
 * clears the enabled flag, refreshes whether another layer fits, and sets the seek bars to the new
 * power.
 */
package app.diy.parallax

import android.net.Uri
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import diy.support.DiyUtils
import kotlinx.coroutines.CoroutineScope

class AddParallaxImageJob(
    val uri: Uri,
    val activity: DiyParallaxActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val viewModel = activity.viewModel

        // A uri that cannot be decoded ends the job with no layer added and no seek bar change.
        val originBitmap = DiyUtils.decodeBitmapForUri(uri) ?: return

        val makeView = activity.binding.makeView
        makeView.postToRenderThread {
            DiyMakeView.addLayer(originBitmap, uri, makeView)
        }

        val power = ParallaxPower().apply {
            val value = 50.toFloatOffset()
            powerX = value
            powerY = value
        }

        if (uri != null) {
            val layoutUrl = uri.toString()

            val layers = viewModel.wallpaper.layers
                .toMutableList()

            // Removing by url first keeps one layer per image when the same uri is added twice.
            layers.removeAll { it.url == layoutUrl }

            layers.add(ParallaxLayer().apply {
                index = -1
                url = layoutUrl
                this.power = power
            })

            viewModel.wallpaper.layers = layers
            viewModel.enabledLive.value = false
            viewModel.canAddLayerLive.value = viewModel.hasRoomForLayer()
        }

        activity.updateSeekBars(power)

    }
}
