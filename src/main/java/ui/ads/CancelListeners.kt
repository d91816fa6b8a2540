package ui.ads

import android.content.DialogInterface

/** Cancel listeners for dialogs that can only be cancelled from code. */
object CancelListeners {
    /** Closes the dialog that was cancelled. */
    val cancelListener = DialogInterface.OnCancelListener { it.dismiss() }
}
