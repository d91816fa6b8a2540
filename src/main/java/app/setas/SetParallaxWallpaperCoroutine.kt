/*
 * Builds a local copy of a parallax wallpaper. For each remote layer, and for its mask if it has
 * one, it starts a download into the app cache directory and records a Layer that points at that
 * cache file. Once IntentUtils.awaitAll returns, the image is saved through ParallaxPrefs and the
 * view model is signalled; an exception posts a failed SetAsResult instead.
 */
package app.setas

import android.content.Context
import app.arch.Event
import app.parallax.prefs.ParallaxPrefs
import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.Mask
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Power
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.util2.IntentUtils
import java.io.File

/**
 * 设置壁纸方法
 *
 * @param context   Context，用于下载图层
 * @param wallpaper ParallaxWallpaper
 * @param viewModel WallpaperSetAsViewModel，用于回传结果
 */
suspend fun CoroutineScope.setParallaxWallpaper(
    context: Context,
    wallpaper: ParallaxWallpaper,
    viewModel: WallpaperSetAsViewModel
) {
    try {
        val applicationContext = context.applicationContext
        val wallpaperImage = wallpaper.parallaxImage
        val count = wallpaperImage.layers.size
        val layers = ArrayList<Layer>(count)
        val file = applicationContext.cacheDir
        // Holds one task per layer plus one per mask, so an image with three layers and one mask
        // queues four tasks.
        val wallpaperTaskQueue = ArrayList<Deferred<Unit>>()
        for (parallaxLayer1 in wallpaperImage.layers) {
            val layerFile = File(file, IntentUtils.fileNameFor(parallaxLayer1.url))
            // The downloads run concurrently in the caller's scope, and the Layer below is built
            // without waiting for them.
            val task1 = async {
                viewModel.downloadWallpaperFile(parallaxLayer1.url, context, layerFile)
            }
            wallpaperTaskQueue.add(task1)
            val parallaxMask1 = parallaxLayer1.mask
            var mask: Mask? = null
            if (parallaxMask1 != null) {
                val maskFile = File(file, IntentUtils.fileNameFor(parallaxMask1.url))
                val task2 = async {
                    viewModel.downloadWallpaperFile(parallaxMask1.url, context, maskFile)
                }
                wallpaperTaskQueue.add(task2)
                val url = maskFile.toURI().toString()
                mask = Mask(url, Power(parallaxMask1.power.x, parallaxMask1.power.y))
            }
            // The layer keeps its index and power, but its remote URL is replaced by the file URI
            // of the cache copy.
            val layerPath = layerFile.toURI().toString()
            val layer = Layer(
                parallaxLayer1.index,
                layerPath,
                Power(parallaxLayer1.power.x, parallaxLayer1.power.y),
                mask
            )
            layers.add(layer)
        }
        // The image is built and saved only after this call returns for the whole queue.
        IntentUtils.awaitAll(wallpaperTaskQueue)
        val localWallpaperImage = ParallaxImage(
            backgroundColor = wallpaperImage.backgroundColor,
            layers = layers
        )
        ParallaxPrefs.PrefsWriter.saveImage(applicationContext, localWallpaperImage)
        viewModel.parallaxResultMutable.value = Event(Unit)
    } catch (e: Exception) {
        viewModel.setAsResultMutable.value =
            Event(SetAsResult(false, true))
    }
}
