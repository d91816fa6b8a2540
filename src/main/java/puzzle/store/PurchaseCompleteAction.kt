/*
 * Finishes a purchase on the dialog: starts the action animation for the store type and item type,
 * then posts the item price, wrapped in an Event, as the reward view model's coins result.
 */
package puzzle.store

import app.arch.Event
import com.valvobex.wallpaper.data.model.puzzle.StoreItem

class PurchaseCompleteAction(
    val dialog: PuzzleStoreDialog,
    private val type: Int,
    val item: StoreItem,
    private val position: Int,
) : () -> Unit {

            override fun invoke() {
                dialog.animateAction(type, item.type, position, item.price)
                dialog.rewardViewModel.mutableCoinsResult.value = Event(item.price)
            }
        }
