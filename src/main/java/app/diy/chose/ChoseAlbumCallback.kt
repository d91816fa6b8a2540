/*
 * Receives the outcome of a background image fetch for DiyChoseBgActivity. It first dismisses the
 * loading dialog, then passes a non-null Uri to onBgInputResult or shows a failure toast on null.
 */
package app.diy.chose

import android.net.Uri
import app.support.dismissSafely
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import app.util2.IntentUtils

class ChoseAlbumCallback(
    private val activity: DiyChoseBgActivity
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        activity.loadingDialog?.dismissSafely()
        if (uri != null) {
            activity.onBgInputResult(uri)
        } else {
            IntentUtils.showToast(activity, R.string.diy_save_config_image_fail)
        }
    }
}
