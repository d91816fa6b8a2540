/*
 * Reports a purchase as consumed by emitting its SKU list on purchaseConsumedFlow.
 */
package billing2

import com.android.billingclient.api.Purchase

internal suspend fun BillingDataSource.consumePurchaseCoroutine(purchase: Purchase) {
    val skuList = purchase.skus
    purchaseConsumedFlow.emit(skuList)
}
