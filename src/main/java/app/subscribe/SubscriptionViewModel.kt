/*
 * Backs the subscription screen. On creation it launches a job to load the subscription config and
 * follows the billing data source's skus-to-buy flow. subscribe reads the selected plan from the
 * activity's adapter and checks connectivity. It then either posts a network error toast or sets
 * the billing state and launches the store purchase flow on the data source's scope. Each field
 * whose name ends in LiveData is the same object as its mutable counterpart.
 */
package app.subscribe

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.Event
import billing.BillingState
import billing.LaunchBillingFlowCoroutine
import com.android.billingclient.api.BillingFlowParams
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import reporting.Analytics
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.ui.subscribe.Subs
import com.xm.play.billing.BillingRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubscriptionViewModel(

    val wallpapersRepository: WallpapersRepository,
    val billingRepository: BillingRepository

) : ViewModel() {

    val subscriptions = MutableLiveData<List<Subs>>()

    val subscriptionsLiveData = subscriptions

    val isSubscribed = MutableLiveData<Boolean>()

    val isSubscribedLiveData = isSubscribed

    val toastEvent = MutableLiveData<Event<Int>>()

    val toastEventLiveData = toastEvent

    val analyticsParams = bundleOf("type" to "app_full")

    var sourceTag = ""

    /**
     * The sku of the last purchase flow started from this screen.
     */
    var currentSku: String? = null

    init {
        viewModelScope.launch(block = LoadSubsConfigJob(this))

        val skusNeedToBuyFlow = billingRepository.dataSource.skusNeedToBuyFlow

        skusNeedToBuyFlow.onEach(SkusChangedAction(this)).launchIn(viewModelScope)
    }

    /**
     * Starts the purchase flow for the selected plan. Offline, only a toast shows; with no details
     * from the store for the sku, the purchase fails without reaching the store.
     */
    fun subscribe(activity: SubscribeActivity) {
        val adapter = activity.adapter
        // A selected position outside the list returns here silently, before any analytics event
        // is logged.
        val sku = adapter.subsList.getOrNull(adapter.selectedPosition)?.sku ?: return
        val manager = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An exception from activeNetworkInfo is treated the same as having no network.
        val info = try {
            manager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (info == null || !info.isConnected) {
            toastEvent.value = Event(R.string.network_error)
        } else {
            currentSku = sku
            val dataSource = billingRepository.dataSource
            // Reads the details the store reported for this sku; a missing entry or a null value
            // both lead to the failure state.
            val skuDetails = dataSource.skuDetailsMap[sku]?.value
            if (skuDetails == null) {
                dataSource.setBillingState(BillingState.SKU_BUY_FAIL)
            } else {
                dataSource.setBillingState(BillingState.SKU_BUY_START)
                val builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                // The launch uses the data source's scope rather than viewModelScope, so clearing
                // this view model does not cancel it through viewModelScope.
                dataSource.scope.launch {
                    LaunchBillingFlowCoroutine(dataSource, arrayOf(), builder, activity)()
                }
            }
            // The bundle is reused, so it keeps the last sku across calls.
            analyticsParams.putString("sku", sku)
        }
        // The click is logged both online and offline, whenever a plan is selected.
        Analytics.logEvent("subs_page", "buy_button_click", bundleOf("source" to activity.source))
    }

    override fun onCleared() {
        super.onCleared()
        sourceTag = ""
    }

}
