/*
 * Recolors the input image off the main thread behind a loading dialog and shows it as the
 * background. It then saves the image to a temp file and sets it as the wallpaper's image with a
 * black background color.
 */
package app.gravity

import storage.PrivacyUtils
import app.support.AppUtils
import diy.support.DiyUtils
import video.VideoFileResolver
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiyGravityActivity.initBackgroundViewCoroutine() {
    val uri = inputUri ?: return
    showLoadingDialog()
    val color = ContextCompat.getColor(applicationContext, R.color.diy_gravity_bg_erase_color)
    val bitmap = withContext(Dispatchers.IO) {
        EraseView.Companion.DiyEraseColorCoroutine(uri, color)
    }

    binding.bgImage.setImageBitmap(bitmap)
    loadingDialog?.let { AppUtils.dismissSafely(it) }

    // The null check comes after display and dismissal so that the dialog closes even when
    // recoloring yields nothing.
    bitmap ?: return
    val tempFile = PrivacyUtils.createTempFile("img_")
    withContext(Dispatchers.IO) {
        VideoFileResolver.saveBitmap(bitmap, tempFile, 90)
    }
    val resultUri = DiyUtils.fileToUriString(tempFile)
    val wallpaper = viewModel.gravityWallpaper
    wallpaper.apply {
        bgColor = "#000000"
        imgUrl = resultUri
    }
}
