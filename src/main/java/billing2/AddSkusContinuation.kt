/*
 * Refreshes SKU details first, then purchases, as one suspending sequence.
 */
package billing2

internal suspend fun BillingDataSource.addSkusBlock() {
    refreshSkuDetails()
    refreshPurchases()
}
