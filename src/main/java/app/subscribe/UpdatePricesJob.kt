/*
 * Replaces the published plan list with copies carrying the store's price string, matched by sku.
 * Plans with no matching details are logged as failures and dropped from the list; an empty result
 * leaves the list unchanged.
 */
package app.subscribe

import app.report.logPriceResult
import com.android.billingclient.api.SkuDetails
import com.valvobex.wallpaper.ui.subscribe.Subs

class UpdatePricesJob(
    private val result: List<SkuDetails>,
    private val subs: List<Subs>,
    private val viewModel: SubscriptionViewModel,
) {
    suspend fun run() {
        if (result.isEmpty()) {
            return
        }
        val subs = subs.mapNotNull { subs ->
            val sku = subs.sku
            val find = result.find { it.sku == sku }
            return@mapNotNull if (find == null) {
                logPriceResult(false, sku)
                null
            } else {
                val optString = find.price
                logPriceResult(true, sku)
                subs.copy(price = optString)
            }
        }
        viewModel.subscriptions.value = subs
    }
}
