/*
 * Dismisses whichever dialog it is set on as soon as that dialog is cancelled.
 */
package puzzle.store

import android.content.DialogInterface

/** The store can only be cancelled from code; a cancel closes it. */
object CancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
