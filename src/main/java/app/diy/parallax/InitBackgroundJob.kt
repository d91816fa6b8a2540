/*
 * Coroutine body that sets up the parallax background from the activity's image uri. With no uri,
 * or no bitmap for it, it falls back to activity.loadImage. Otherwise it adds the bitmap as a
 * background layer on the IO dispatcher, shows it in the preview and sets the seek bars to the
 * same power.
 */
package app.diy.parallax

import app.support.dismissSafely
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitBackgroundJob(val activity: DiyParallaxActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val uri = activity.imageUri
        if (uri == null) {
            activity.loadImage()
            // Returning here happens before the loading dialog is shown, so there is nothing to
            // dismiss.
            return
        }

        activity.showLoadingDialog()

        val viewModel = activity.viewModel
        val bitmap = withContext(Dispatchers.IO) { viewModel.getDiyBackgroundResultBitmap(uri) }

        if (bitmap == null) {
            // 为空
            activity.loadImage()
        } else {
            val power = ParallaxPower().apply {
                val value = 50.toFloatOffset()
                powerX = value
                powerY = value
            }

            withContext(Dispatchers.IO) { viewModel.addBackgroundLayer(bitmap, power) }

            activity.binding.previewImage.setImageBitmap(bitmap)

            activity.updateSeekBars(power)
        }

        // Both the null bitmap path and the success path reach this line.
        activity.loadingDialog?.dismissSafely()
    }

}
