/*
 * Checks that a picked file exists, has an accepted image extension and is within the size limit,
 * returning true only when all three hold. Format and size failures post a formatted message to
 * the UI thread through ShowMessageRunnable before returning false, while a missing file returns
 * false silently.
 */
package diy

import app.runnable.ShowMessageRunnable
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import diy.support.DiyUtils
import java.io.File

suspend fun verifyImageFile(path: String, bridge: DiyGetImageBridge): Boolean {
    val file = File(path)
    if (!file.exists()) {
        return false
    }

    val extName = DiyUtils.getImageFileExtName(path)
    if (!DiyUtils.imageExtensions.contains(extName)) {
        val msg = bridge.getFormattedString(R.string.diy_select_image_format_fail)
        bridge.compatActivity.runOnUiThread(
            ShowMessageRunnable(
                bridge,
                msg
            )
        )
        return false
    }
    // Images larger than 10 MB are rejected
    if (file.length() > 10485760) {
        // Only files strictly over the limit fail.
        val msg = bridge.getFormattedString(
            R.string.diy_action_select_image_size_fail, 10
        )
        bridge.compatActivity.runOnUiThread(
            ShowMessageRunnable(
                bridge,
                msg
            )
        )
        return false
    }
    return true
}
