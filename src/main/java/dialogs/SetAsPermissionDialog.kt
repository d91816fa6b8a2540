/*
 * Builds a two-button alert. The positive button opens the app's page in system settings, and the
 * negative button only closes the alert. The message has the app name filled in.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util2.IntentUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/**
 * Tells the user that setting or saving the wallpaper needs storage access, and offers the app's
 * system settings page to grant it.
 */
class SetAsPermissionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The context is taken once here, while the fragment is attached. The OK handler captures
        // it, so the click does not need the fragment.
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setTitle(R.string.permission_error)
            .setMessage(getString(R.string.permission_rational, getString(com.ironsource.sdk.mediation.R.string.app_name)))
            .setPositiveButton(android.R.string.ok) { _, _ -> IntentUtils.openAppSettings(context) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
