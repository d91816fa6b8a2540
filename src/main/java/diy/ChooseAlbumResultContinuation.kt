/*
 * Handles an album pick by resolving its file path, checking it on the IO dispatcher, then either
 * launching cropping or returning the result through the bridge callback. A failed check just
 * returns, as verifyImageFile shows its own message.
 */
package diy

import android.net.Uri
import app.wallpaper.util.launchSafely
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import storage.PrivacyUtils
import diy.support.DiyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.VideoFileResolver

suspend fun chooseAlbumResult(bridge: DiyGetImageBridge, imageUrl: Uri): Unit {
    val context = bridge.compatActivity.getApplicationContext()

    val path =
        VideoFileResolver.getPath(context, imageUrl, DiyUtils.videoDataColumns)
    val validate = withContext(Dispatchers.IO) {
        verifyImageFile(path ?: "", bridge)
    }
    if (!validate) {
        return
    }

    val needPermission = bridge.canRequestPermission

    // With permission available, the original picked Uri, not the resolved path, goes to
    // CropActivity along with a fresh temp Uri for output.
    if (needPermission) {
        // Crop the picked image before handing it back
        val outputUri = PrivacyUtils.createTempUri()

        bridge.cropLauncher.launchSafely(
            CropActivity.factory.buildIntent(
                bridge.compatActivity,
                bridge.source,
                bridge.buttonText,
                imageUrl,
                outputUri,
                null,
                null
            )
        )
    } else {
        // The resolved path becomes the Uri passed as both callback arguments.
        val imageUri: Uri = Uri.parse(path)
        bridge.resultCallback?.invoke(imageUri, imageUri)
    }
}
