/*
 * Dialog fragment that sets FLAG_SECURE on the host activity's window while it is resumed and
 * clears the flag on pause.
 */
package app.ui

import android.view.WindowManager

open class SecureBaseDialogFragment : BaseDialogFragment() {
    override fun onResume() {
        super.onResume()
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
