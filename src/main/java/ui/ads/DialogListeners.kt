/*
 * Two stateless singletons. One dismisses a cancelled dialog, and the other is a dismiss listener
 * that does nothing, so it can replace another listener without side effects.
 */
package ui.ads

import android.content.DialogInterface

/** Closes the dialog when it is cancelled; set on dialogs whose own cancel handling is replaced. */
object DismissOnCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}

/** Shared dismiss listener for dialogs that report their closing through their buttons only. */
object DismissListeners {
    @JvmField
    val dismissListener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener { }
}
