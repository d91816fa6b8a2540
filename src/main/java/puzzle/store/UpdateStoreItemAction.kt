/*
 * Completes a store reward on the dialog. It shakes the action view, resets the page's loading
 * state, publishes a new StoreItem with the given type, amount and price on the reward view model,
 * and stores count on the dialog. storeType 2 updates the reward item and liveCount. Any other
 * value updates the store item and hintCount.
 */
package puzzle.store

import android.animation.ObjectAnimator
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import com.valvobex.wallpaper.ui.views.ActionTextLayout

class UpdateStoreItemAction(
    val layout: ActionTextLayout,
    val dialog: PuzzleStoreDialog,
    val storeType: Int,
    val itemType: Int,
    val amount: Int,
    val price: Int,
    val count: Int,
) : () -> Unit {
            override fun invoke() {
                // Swings through -15, 15, -5, 5 and back to 0 degrees, so the view ends upright.
                val rotation = ObjectAnimator.ofFloat(
                    layout.actionView, "rotation", -15F, 15F, -5F, 5F,
                    0F
                )
                rotation.apply {
                    duration = 300
                    // With repeatCount 1 the 300 ms swing plays twice, 600 ms in all.
                    repeatCount = 1
                    start()
                }
                dialog.resetLoading(storeType)
                if (storeType == 2) {
                    dialog.rewardViewModel.mutableRewardItem.value =
                        StoreItem().apply {
                            this.type = itemType
                            this.amount = this@UpdateStoreItemAction.amount
                            this.price = this@UpdateStoreItemAction.price
                            this.loading = false
                        }
                    dialog.liveCount = count
                } else {
                    // Same fields as the life branch, posted to mutableStoreItem instead of
                    // mutableRewardItem.
                    dialog.rewardViewModel.mutableStoreItem.value =
                        StoreItem().apply {
                            this.type = itemType
                            this.amount = this@UpdateStoreItemAction.amount
                            this.price = this@UpdateStoreItemAction.price
                            this.loading = false
                        }
                    dialog.hintCount = count
                }
            }
        }
