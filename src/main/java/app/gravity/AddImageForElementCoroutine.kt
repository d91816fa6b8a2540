/*
 * Decodes a picked image, queues it as a layer on the make view's render thread and appends a
 * matching element to the view model's gravity wallpaper.
 */
package app.gravity

import android.net.Uri
import com.valvobex.wallpaper.data.model.diy.GravityElement
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import diy.support.DiyUtils

suspend fun DiyGravityActivity.addImageForElementCoroutine(uri: Uri) {
    val bitmap = DiyUtils.decodeBitmapForUri(uri) ?: return
    val makeView = binding.makeView
    makeView.postToRenderThread {
        DiyMakeView.addLayer(bitmap, uri, makeView)
    }

    binding.progressBar.setProgress(10)
    val fixWallpaper = viewModel.gravityWallpaper
    val element = GravityElement().apply {
        // Layer deletion and the preview export find this element by comparing its url with the
        // layer uri string.
        url = uri.toString()
        density = 90f
        shape = 0
    }
    fixWallpaper.elements = fixWallpaper.elements.toMutableList().also {
        it.add(element)
    }
    viewModel.enabledState.value = false
}
