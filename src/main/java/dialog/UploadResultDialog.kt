/*
 * Shows a one-button result alert built from static fields. Confirm and cancel are separate paths.
 * Confirm's dismiss does not call onCancel. That handler runs only when the dialog is cancelled.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The upload's outcome: an icon, a message and a confirm button. Like [HintDialog], the content and
 * handlers are read from the companion when the dialog is created. Confirm closes the dialog when
 * its handler returns true; cancelling (back or outside) runs the cancel handler.
 */
class UploadResultDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setIcon(iconRes)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // A null onConfirm closes the dialog; only a false return keeps it open.
                // dismissAllowingStateLoss closes it even after the state was saved.
                if (onConfirm?.invoke() != false) dismissAllowingStateLoss()
            }
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // super runs first, then the handler. The handler is read when the cancel happens, not
        // when the dialog was built.
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    companion object {
        var message: CharSequence = ""
        var iconRes: Int = 0
        var onConfirm: (() -> Boolean)? = null
        var onCancel: (() -> Unit)? = null
    }
}
