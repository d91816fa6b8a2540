/*
 * Handles an image the user picked. It resolves the Uri to a path and checks that file on
 * Dispatchers.Default with VerifyImageFileJob. Only if the check passes does it launch the crop
 * screen with a fresh temp output Uri.
 */
package app.diy.chose

import android.net.Uri
import app.wallpaper.util.launchSafely
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import diy.support.DiyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediastore.resolveVideoStore
import storage.PrivacyUtils

class ChoseAlbumResultJob(
    private val activity: DiyChoseBgActivity,
    private val uri: Uri
) {

    suspend fun run() {
        val contentUri = activity.mContext.resolveVideoStore(uri, DiyUtils.videoDataColumns)
        val verified = withContext(Dispatchers.Default) {
            VerifyImageFileJob(contentUri, activity.viewModel).run()
        }
        // A failed check returns silently here; any message to the user is posted by
        // VerifyImageFileJob.
        if (!verified) return
        val output = PrivacyUtils.createTempUri()
        val btnText = activity.getString(R.string.next)
        activity.cropLauncher.launchSafely(CropActivity.newIntent(activity, activity.source, btnText,uri, output))
    }
}
