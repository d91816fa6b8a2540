/*
 * Moves skusNeedToBuyFlow from PurchaseStart to Purchased when a purchase is reported processed;
 * in any other state the call changes nothing.
 */
package billing2

import app.billing.LuckyProbabilityHolder

/**
 * Ends a purchase flow once a purchase of the flow has been consumed or acknowledged.
 */
class PurchaseTracker(private val dataSource: BillingDataSource) {

    fun onPurchaseProcessed(skus: List<String>) {
        if (dataSource.skusNeedToBuyFlow.value == LuckyProbabilityHolder.PurchaseStart) {
            dataSource.skusNeedToBuyFlow.value = LuckyProbabilityHolder.Purchased
        }
    }
}
