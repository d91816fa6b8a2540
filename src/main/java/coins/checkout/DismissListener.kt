/*
 * On dismiss, the fragment's own onDismiss runs first and the close callback after it; a null
 * callback is skipped.
 */
package coins.checkout

import android.content.DialogInterface

/** Runs the not-enough-coins dialog's close callback when the dialog is dismissed. */
class DismissListener(private val fragment: CoinsNotEnoughFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.onDismiss(dialog)
        fragment.onCloseCallback?.invoke()
    }
}
