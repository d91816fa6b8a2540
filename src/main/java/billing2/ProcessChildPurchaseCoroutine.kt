/*
 * Sorts one purchase into two paths. If it counts as consumable, it goes to consumePurchase.
 * Otherwise it is acknowledged through the billing client unless already acknowledged. On success
 * its SKUs are marked purchased and acknowledged, and the tracker hears about every path except
 * the already-acknowledged early return.
 */
package billing2

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import logging.LogConfig

/**
 * Consumes the purchase if all its SKUs are consumable, otherwise acknowledges it
 * and marks its SKUs as purchased and acknowledged.
 */
suspend fun BillingDataSource.processChildPurchase(purchase: Purchase) {
    var isConsumable = false
    val skuList: MutableList<String> = purchase.skus
    // A consumable SKU followed by a non-consumable one resets the flag and stops the scan, so
    // such a purchase is acknowledged rather than consumed.
    for (sku in skuList) {

        if (consumableSkus.contains(sku)) {
            isConsumable = true
        } else if (isConsumable) {
            if (LogConfig.isEnabled) {
                Log.e(
                    "Billing/DataSource",
                    "executeProcessChildPurchase() : Purchase cannot contain a mixture of consumable and non-consumable items: ${purchase.skus}"
                )
            }
            isConsumable = false
            break
        }
    }
    // The consumable path notifies the tracker and returns before any acknowledgement.
    if (isConsumable) {
        consumePurchase(purchase)
        this@processChildPurchase.purchaseTracker.onPurchaseProcessed(purchase.skus)
        return
    }
    val isAcknowledged: Boolean = purchase.isAcknowledged
    // An already-acknowledged purchase exits here without updating SKU states or notifying the
    // tracker.
    if (isAcknowledged) {
        return
    }

    if (LogConfig.isEnabled) {
        Log.d("Billing/DataSource", "executeProcessChildPurchase: acknowledge purchase")
    }
    // Suspends until the billing client returns a result for this purchase token.
    val ackPurchase: BillingResult = billingClient.acknowledgePurchase(
        AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
    )
    // On failure the error is only logged and SKU states stay as they were.
    if (ackPurchase.responseCode != BillingClient.BillingResponseCode.OK) {
        if (LogConfig.isEnabled) {
            Log.e(
                "Billing/DataSource",
                "executeProcessChildPurchase() : Error acknowledging purchase: ${purchase.skus}"
            )
        }
    } else {
        // Purchase acknowledged: update the state of each of its SKUs.

        for (sku in purchase.skus) {
            setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
        }
    }
    // Runs after both acknowledgement success and failure.
    this@processChildPurchase.purchaseTracker.onPurchaseProcessed(purchase.skus)
}
