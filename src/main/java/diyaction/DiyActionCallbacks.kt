/*
 * Builds the activity result callbacks for the DIY action list. A permission result either
 * launches the video picker or shows the instructions dialog pointing to settings. A picked video
 * goes to a preview launcher inside the activity's lifecycle scope. Each factory call makes a new
 * callback bound to the given activity.
 */
package diyaction

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import kotlinx.coroutines.launch
import app.support.AppUtils
import ui.ads.InstructionsDialog
import ui.diy.action.AlwaysTrue
import ui.diy.action.ShowActionErrorCallback
import ui.diy.action.VideoPreviewLauncher

/** The activity result callbacks of the DIY action list. */
object DiyActionCallbacks {

    /** The screens started through the exit-ad contract report nothing back to the list. */
    val IGNORE_RESULT = ActivityResultCallback<Int> { }

    /**
     * An empty result counts as granted and one refusal is enough to refuse; refused, the
     * permission dialog offers the app's settings.
     */
    fun handlePermissionsResult(activity: DiyActionActivity) =
        ActivityResultCallback<Map<String, Boolean>> { resultMap ->
            if (resultMap.values.all { it }) {
                // The return keeps a granted result from going on to the refusal dialog below.
                activity.launchVideoPicker()
                return@ActivityResultCallback
            }
            // All of the dialog's static fields are filled before the new instance is shown, with
            // the texts taken from the activity's resources.
            InstructionsDialog.title = activity.getString(R.string.permission_error)
            InstructionsDialog.content =
                activity.getString(R.string.permission_rational, activity.getString(R.string.app_name))
            InstructionsDialog.negativeText = activity.getString(R.string.dismiss)
            InstructionsDialog.positiveText = activity.getString(R.string.settings)
            InstructionsDialog.cancelListener = AlwaysTrue
            InstructionsDialog.clickListener = ShowActionErrorCallback(activity)
            // The tag is the fixed string "DiyActionActivity".
            AppUtils.showDialogSafely(InstructionsDialog(), activity.supportFragmentManager, "DiyActionActivity")
        }

    /** A null uri means the picker closed without a choice. */
    fun handleVideoPicked(activity: DiyActionActivity) =
        ActivityResultCallback<Uri?> { uri ->
            if (uri == null) return@ActivityResultCallback
            // lifecycleScope is cancelled when the activity is destroyed, so the preview launch
            // does not outlive the screen.
            activity.lifecycleScope.launch { VideoPreviewLauncher(activity, uri).launch() }
        }
}
