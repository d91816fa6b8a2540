/*
 * Builds the gravity wallpaper's element box on the IO dispatcher. The background and each element
 * url map to a file in the app cache dir named by its fileName, and each file gets a child
 * download. The box holds those files' URIs. Once built, the box becomes the current elements in
 * WallpaperSettings and a gravity event is posted.
 */
package app.setas

import android.content.Context
import app.arch.Event
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.Element
import com.valvobex.wallpaper.data.model.GravityWallpaper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import settings.WallpaperSettings
import kotlinx.coroutines.Dispatchers
import app.util.fileName
import java.io.File

internal suspend fun setGravityWallpaperCoroutine(
    viewModel: WallpaperSetAsViewModel,
    context: Context,
    wallpaper: GravityWallpaper
) {
    // withContext returns only after every async child started inside it completes, so all
    // downloads have ended before the box is published.
    val box = withContext(Dispatchers.IO) {
        val cacheDir = context.applicationContext.cacheDir
        val gravityImage = wallpaper.gravityImage
        val elements = gravityImage.elements
        val deferreds = mutableListOf<Deferred<Unit>>()
        val bg = File(cacheDir, gravityImage.bgUrl.fileName)
        deferreds.add(async {
            viewModel.downloadWallpaperFile(gravityImage.bgUrl, context, bg)
        })
        val bgUri = bg.toURI().toString()
        val contents = mutableListOf<Element>()
        elements.forEach { element ->
            val file = File(cacheDir, element.url.fileName)
            deferreds.add(async {
                viewModel.downloadWallpaperFile(element.url, context, file)
            })
            contents.add(
                Element(
                    file.toURI().toString(),
                    element.density,
                    element.shape
                )
            )
        }
        BoxElements(gravityImage.bgColor, bgUri, contents)
    }
    WallpaperSettings.currentElements = box
    viewModel.gravityResultMutable.value = Event(Unit)
}
