/*
 * Runs one purchase through the Play Billing client. It can attach the token of a held
 * subscription to replace, launches the flow on the main thread, and reports a refused launch
 * through the data source's billing state.
 */
package billing

import android.app.Activity
import android.util.Log
import billing2.BillingDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogConfig

/**
 * Launches the store's purchase screen. With upgrade skus, the purchase of one of them that the
 * user holds is replaced; a launch the store refuses ends the flow as failed.
 */
class LaunchBillingFlowCoroutine(
    private val dataSource: BillingDataSource,
    private val upgradeSkus: Array<String>,
    private val builder: BillingFlowParams.Builder,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        if (upgradeSkus.isNotEmpty()) {
            val old = dataSource.purchases.filter { purchase -> purchase.skus.any { it in upgradeSkus } }
            // Exactly one match is replaced through its purchase token; with two or more, a log
            // line is written and the flow still launches as a plain purchase.
            if (old.size == 1) {
                builder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(old[0].purchaseToken)
                        .build()
                )
            } else if (old.size > 1 && LogConfig.isEnabled) {
                Log.e("Billing/DataSource", "${old.size} subscriptions subscribed to. Upgrade not possible.")
            }
        }
        // launchBillingFlow must run on the main thread, so the call switches there whatever
        // dispatcher invoke runs on.
        val result = withContext(Dispatchers.Main) {
            dataSource.billingClient.launchBillingFlow(activity, builder.build())
        }
        // Only a refused launch is handled here; an OK result sets no state in this method.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            if (LogConfig.isEnabled) {
                Log.e("Billing/DataSource", "Billing failed: + ${result.debugMessage}")
            }
            dataSource.setBillingState(BillingState.SKU_BUY_FAIL)
        }
    }
}
