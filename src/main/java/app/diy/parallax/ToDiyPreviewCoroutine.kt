/*
 * Shows a loading dialog and builds the wallpaper for preview. An empty make view only gets its
 * indices normalized; otherwise the layers are rendered through makeLayerWallpaper. The dialog is
 * then dismissed, the preview arguments are stored in ExtraStore, DiyPreviewActivity is launched
 * through resultLauncher, and two analytics events are logged.
 */
package app.diy.parallax

import reporting.Analytics
import android.content.Intent
import androidx.core.os.bundleOf
import app.wallpaper.util.launchSafely
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import app.support.dismissSafely as safeDismiss
import extras.ExtraStore

suspend fun DiyParallaxActivity.toDiyPreview() {
    showLoadingDialog()
    val layers = binding.makeView.layerList
    // With no layers on the make view there is nothing to render or save.
    val wallpaper = if (layers.isEmpty()) {
        viewModel.normalizeIndices()
    } else {
        viewModel.makeLayerWallpaper(layers)
    }
    loadingDialog?.safeDismiss()
    val intent = Intent(this, DiyPreviewActivity::class.java)
    // Preview arguments are handed over through the shared extra store
    ExtraStore.put("source", source)
    ExtraStore.put("diy_type", 3)
    ExtraStore.put("diy_wallpaper", wallpaper)
    ExtraStore.put("diy_preview_mode", 0)
    resultLauncher.launchSafely(intent)
    // Counts the layers of the wallpaper handed to preview, which may differ from the make view's
    // count.
    val layersSize = wallpaper.layers.size
    Analytics.logEvent("diy_page", "elements_click", bundleOf("cnt" to layersSize))
    Analytics.logEvent("diy_page", "preview_click", viewModel.sourceArgs)
}
