/*
 * When the dialog shows, runs the not-enough-coins fragment's unlock callback, if one is set, with
 * no arguments.
 */
package app.rateus

import android.content.DialogInterface
import coins.checkout.CoinsNotEnoughFragment

/** Dialog show listener shared by screens; [kind] selects which screen [target] is. */
class RateUsShowListener(private val target: Any, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // Kind 1, the only one in use, is the not-enough-coins dialog: its unlock callback runs
        // when it shows, as the checkout dialog runs onConfirm.
        (target as CoinsNotEnoughFragment).onUnlockCallback?.invoke()
    }
}
