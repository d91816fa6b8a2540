/*
 * Coin purchase of one store item: if the balance covers the price, the row is highlighted, then
 * the balance is animated down before the item is granted.
 */
package puzzle.store

import androidx.lifecycle.lifecycleScope
import app.coins.BalanceTextUpdater
import app.view.startViewValueAnime as startValueAnimation
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import kotlinx.coroutines.delay

suspend fun buyItemForCoin(
    dialog:PuzzleStoreDialog,
    item: StoreItem, type: Int, position: Int,
) {
    // A balance that has not loaded yet counts as 0, so any positive price is refused and only the
    // loading state is reset.
    val coins = dialog.puzzleViewModel.coins.value ?: 0
    if (item.price > coins) {
        //钱币不足
        dialog.resetLoading(type)
    } else {
        dialog.highlightItem(type, position)
        // Keeps the highlight on screen for one second before the balance animation starts.
        delay(1000)
        // Example: 50 coins and a price of 30 animate the balance from 50 to 20.
        val newCoins = coins - item.price
        val amount = item.amount
        val coinLayout = dialog.binding.coinLayout
        //钱币动画结束后，再发放商品
        dialog.lifecycleScope.startValueAnimation(
            coins,
            newCoins,
            0L,
            BalanceTextUpdater(coinLayout),
            PurchaseAfterAnimation(dialog, type, item, amount)
        )
    }
}
