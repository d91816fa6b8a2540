/*
 * DialogFragment that marks the host activity's window secure, blocking screenshots and screen
 * recording, only while it is resumed; both hooks are final.
 */
package app.ui

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

open class SecureDialogFragment : DialogFragment() {
    final override fun onResume() {
        super.onResume()
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    final override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
