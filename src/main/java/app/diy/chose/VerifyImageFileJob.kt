/*
 * Checks a picked file before use: it must exist, have an extension from DiyUtils.imageExtensions,
 * and be at most 10 MB. A message is posted through the view model when either of the last two
 * checks fails.
 */
package app.diy.chose

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication
import diy.support.DiyUtils
import app.diy.chose.WallpaperViewModel.Companion.postMessage
import java.io.File
import app.wallpaper.util.getStringSafe

class VerifyImageFileJob(
    private val path: String,
    private val viewModel: WallpaperViewModel
) {

    suspend fun run(): Boolean {
        val file = File(path)
        if (!file.exists()) return false
        val fileExt = DiyUtils.getImageFileExtName(path)
        if (!DiyUtils.imageExtensions.contains(fileExt)) {
            viewModel.postMessage(
                viewModel.getStringSafe(R.string.diy_select_image_format_fail)
            )
            return false
        }
        // 10 shl 20 is 10 × 1,048,576 = 10,485,760 bytes. The check uses >, so a file of exactly
        // that size passes.
        val maxSize = 10 shl 20 //10M
        if (file.length() > maxSize) {
            viewModel.postMessage(
                viewModel.getApplication<WallpaperApplication>()
                    .getString(R.string.diy_action_select_image_size_fail, 10)
            )
            return false
        }
        return true
    }
}
