/*
 * Shows a two-button confirmation whose content and click handling come from static companion
 * fields. Those fields outlive each dialog, so a value set for one show stays for the next until
 * it is overwritten. A dialog recreated after a configuration change rebuilds from whatever the
 * fields hold then.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message with a cancel and a confirm button. The texts and handlers are read from the companion
 * when the dialog is created, so callers set them before each show. A handler's true result lets
 * the click close the dialog unless closing on that button is disabled.
 */
class HintDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing a null listener still makes the builder add each button.
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNegativeButton(cancelText, null)
            .setPositiveButton(redeemConfirmText, null)
            .create()
        // Buttons are wired after show so a click closes the dialog only when its handler agrees.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                // The handler runs first even when closing is disabled. A null handler counts as
                // agreement, since null != false. For example, a false return keeps the dialog
                // open, and a true return with disableCancelOnClick set also keeps it open.
                if (cancelListener?.invoke() != false && !disableCancelOnClick) dismissAllowingStateLoss()
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                if (redeemListener?.invoke() != false && !disableRedeemOnClick) dismissAllowingStateLoss()
            }
        }
        return dialog
    }

    /**
     * All HintDialog instances share these fields, and the values stay after a dialog is
     * dismissed.
     */
    companion object {
        var message: CharSequence = ""
        var cancelText: CharSequence = ""
        var redeemConfirmText: CharSequence = ""
        var disableRedeemOnClick = false
        var disableCancelOnClick = false
        var cancelListener: (() -> Boolean)? = null
        var redeemListener: (() -> Boolean)? = null
    }
}
