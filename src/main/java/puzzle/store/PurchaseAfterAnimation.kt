/*
 * Runs once the coin animation ends and passes a PurchaseCompleteAction for the same type, item
 * and amount to the dialog's withState.
 */
package puzzle.store

import app.support.runWithActivity as withState
import com.valvobex.wallpaper.data.model.puzzle.StoreItem

class PurchaseAfterAnimation(val dialog: PuzzleStoreDialog, private val type: Int, val item: StoreItem, private val amount: Int) : () -> Unit {
    override fun invoke() {
        dialog.withState(PurchaseCompleteAction(dialog, type, item, amount)::invoke)
    }
}
