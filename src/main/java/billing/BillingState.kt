/*
 * Gives LuckyProbabilityHolder's purchase states the names the click handlers use, so both refer
 * to the same values.
 */
package billing

import app.billing.LuckyProbabilityHolder

/**
 * Names of the purchase-flow states as the click handlers set them.
 */
object BillingState {
    val SKU_BUY_START = LuckyProbabilityHolder.PurchaseStart
    val SKU_BUY_SUCCESS = LuckyProbabilityHolder.Purchased
    val SKU_BUY_FAIL = LuckyProbabilityHolder.PurchaseFailed
    val SKU_BUY_CANCEL = LuckyProbabilityHolder.PurchaseCancel
}
