/*
 * Dismisses the given dialog when run, or does nothing if the dialog is no longer added.
 */
package app.coins

import androidx.fragment.app.DialogFragment
import app.support.dismissSafely

internal class DismissRunnable(private val dialog: DialogFragment) : Runnable {
    override fun run() {
        if (!dialog.isAdded) return
        dialog.dismissSafely()
    }
}
