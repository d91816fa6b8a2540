/*
 * Opens the preview. With no layers it only shows a hint toast. Otherwise it exports layer images
 * on the IO dispatcher, passes the resulting wallpaper with its type and mode through the extra
 * store, launches the preview screen and logs the element count and preview events.
 */
package app.gravity

import android.content.Intent
import androidx.core.os.bundleOf
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.support.AppUtils
import app.util2.IntentUtils
import app.wallpaper.util.launchSafely
import extras.ExtraStore
import reporting.Analytics
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiyGravityActivity.toDiyPreviewCoroutine() {
    val makeView = binding.makeView
    if (makeView.hasNoLayers()) {
        IntentUtils.showToast(this, R.string.diy_gravity_not_add_element_hint)
        return
    }

    showLoadingDialog()
    val viewModel = viewModel
    val layerList = makeView.layerList
    // The export returns a duplicate whose element urls point at saved layer files; that
    // duplicate, not the view model's wallpaper, is sent to the preview.
    val wallpaper = withContext(Dispatchers.IO) {
        handleMakeLayerWallpaperCoroutine(viewModel, layerList)
    }
    loadingDialog?.let { AppUtils.dismissSafely(it) }

    val sourceName = source
    val intent = Intent(this, DiyPreviewActivity::class.java)
    ExtraStore.apply {
        put("source", sourceName)
        put("diy_type", 4)
        put("diy_wallpaper", wallpaper)
        put("diy_preview_mode", 0)
    }

    previewLauncher.launchSafely(intent)
    val elementCount = viewModel.gravityWallpaper.elements.size
    val eventParams = bundleOf("cnt" to elementCount)
    Analytics.logEvent("diy_page", "elements_click", eventParams)
    Analytics.logEvent("diy_page", "preview_click", viewModel.params)
}
