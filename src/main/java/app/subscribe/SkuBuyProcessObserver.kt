/*
 * Turns one purchase-state value into user feedback, flags and analytics. Success shows a toast,
 * marks NavigationHelper as subscribed and logs the event; failure and cancel show the same
 * failure toast but log different labels, and start only logs. On success it also reports revenue
 * to Singular for the sku in sourceTag, when that sku's details and a matching purchase are both
 * known.
 */
package app.subscribe

import appflow.AppFlowUtils
import android.util.Log
import app.arch.Event
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import reporting.Analytics
import app.billing.LuckyProbabilityHolder
import app.singular.SingularSdk
import app.navigation.NavigationHelper

class SkuBuyProcessObserver(
    private val state: LuckyProbabilityHolder,
    private val viewModel: SubscriptionViewModel,
) {
    fun run() {

        when (state) {
            LuckyProbabilityHolder.Purchased -> {
                viewModel.toastEvent.value = Event(R.string.subscribe_success)
                NavigationHelper.subscribed = true
                Analytics.logEvent("buy_subs", "success", viewModel.analyticsParams)


                //singular report revenue
                run{
                    val sourceTag = viewModel.sourceTag
                    if (sourceTag.isNotEmpty()) {
                        val ds = viewModel.billingRepository.dataSource
                        // return@run leaves only this revenue block, so missing details or a
                        // missing purchase skip reporting without undoing the toast and flags set
                        // above.
                        val sd = ds.skuDetailsMap[sourceTag]?.value?:return@run
                        val purchase = ds.purchases.firstOrNull { it.skus.contains(sourceTag) }?:return@run
                        try {
                            // Converts micros to currency units, e.g. 4990000 / 1000 / 1000 =
                            // 4.99.
                            val price = sd.priceAmountMicros.toDouble().div(1000).div(1000)
                            val currency = sd.priceCurrencyCode
                            SingularSdk.sendRevenue(currency, price, purchase)

                            AppFlowUtils.ifDebug { Log.d("SingularReporter", "Singular revenue event sent: currency $currency, price $price purchase $purchase") }
                        } catch (e: Exception) {
                            // A failed send is only logged, and only in debug builds; it does not
                            // change the purchase outcome shown to the user.
                            AppFlowUtils.ifDebug { Log.e("SingularReporter", "Singular send revenue event failed: ${e.message?:e.javaClass.simpleName}") }
                        }
                    }
                }
            }
            LuckyProbabilityHolder.PurchaseFailed -> {
                viewModel.toastEvent.value = Event(R.string.subscribe_fail)
                Analytics.logEvent("buy_subs", "failed", viewModel.analyticsParams)
            }
            LuckyProbabilityHolder.PurchaseCancel -> {
                viewModel.toastEvent.value = Event(R.string.subscribe_fail)
                Analytics.logEvent("buy_subs", "cancel", viewModel.analyticsParams)
            }
            LuckyProbabilityHolder.PurchaseStart -> {
                Analytics.logEvent("buy_subs", "start", viewModel.analyticsParams)
            }
            else -> Unit
        }
    }
}
