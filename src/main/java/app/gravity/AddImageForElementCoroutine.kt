package app.gravity

import android.net.Uri
import com.valvobex.wallpaper.data.model.diy.GravityElement
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import layer.BitmapSource

/**
 * Shows the picked image as a new layer and records it as a gravity element keyed by the uri
 * string.
 */
private suspend fun DiyGravityActivity.addImageForElementCoroutine(uri: Uri) {
    // An undecodable uri adds neither a layer nor an element.
    val bitmap = uri.decodeBitmapForUri() ?: return
    val makeView = binding.makeView
    makeView.postToRenderThread {
        val layer = BitmapSource(bitmap, uri)
        makeView.addLayer(layer)
    }

    binding.progressBar.setProgress(10)
    val fixWallpaper = viewModel.gravityWallpaper
    val element = GravityElement().apply {
        url = uri.toString()
        density = 90
        shape = 0
    }
    // The list is copied and reassigned rather than changed in place.
    fixWallpaper.elements = fixWallpaper.elements.toMutableList().also {
        it.add(element)
    }
    viewModel.enabledState.value = false
}
