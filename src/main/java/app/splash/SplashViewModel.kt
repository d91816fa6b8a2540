/*
 * Drives the splash screen and publishes visibility through splashVisible. start launches a timer
 * and a load task in parallel. The volatile flags minDelayPassed and adHandled are shared between
 * those IO coroutines. initSubs registers the configured subscription SKUs with billing and
 * replaces one global collector job, which saves the ads-removed state on each emission.
 */
package app.splash

import app.ads.AdSlot.Configurator as AdLoader
import app.ads.AdState
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.arch.AdActivityTracker
import billing2.BillingProvider
import billing.SkuDetailsFlow
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.AdConfig
import app.navigation.NavigationHelper
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigDefaults
import app.subscribe.AdsRemovedSaver
import app.subscribe.SkuDetailsFlow as SkuFlowsCollector
import app.wallpaper.util.DispatcherProvider as DispatcherHolder
import work.SkuJobHolder
import kotlin.coroutines.Continuation

class SplashViewModel(
    application: Application,
    val repository: WallpapersRepository,
) : AndroidViewModel(application) {

    private val _splashVisible = MutableLiveData<Boolean>()

    val splashVisible = _splashVisible

    var task: ((Continuation<Unit>) -> Any?)? = null

    @Volatile
    var minDelayPassed = false

    @Volatile
    var adHandled = false

    var adConfig: AdConfig? = null

    suspend fun initSubs() {
        // This is null when there is no subs config, and both null and an empty list skip billing
        // setup entirely.
        val skus = repository.getSubsConfig()?.subs?.mapTo(ArrayList()) { it.sku }
        if (!skus.isNullOrEmpty()) {
            BillingProvider.get().addSkus(skus)
            // Restart the SKU details collection for the current SKU list
            SkuJobHolder.job?.cancel()
            val flows = ArrayList<Flow<SkuDetails?>>()
            for (sku in skus) {
                flows.add(SkuDetailsFlow(BillingProvider.get().dataSource.skuDetailsFlow(sku)))
            }
            // The job is kept in SkuJobHolder so the next call can cancel it. It runs in
            // DispatcherHolder.scope, so it is not cancelled together with viewModelScope.
            SkuJobHolder.job = SkuFlowsCollector(flows.toList().toTypedArray())
                .onEach { AdsRemovedSaver(NavigationHelper.adsRemoved).save() }
                .launchIn(DispatcherHolder.scope)
        }
    }

    fun start(savedInstanceState: Bundle?) {
        // With more than one tracked activity, it rechecks after one second and shows the splash
        // at once if all ad slots are ready. The return ends only that coroutine, so the timer and
        // load task below still start.
        if (AdActivityTracker.activityCount() > 1) {
            viewModelScope.launch {
                delay(1000)
                if (AdActivityTracker.activityCount() > 1) {
                    if (AdState.isAllReady()) {
                        _splashVisible.value = true
                        return@launch
                    }
                }
            }
        }

        // A zero from remote config falls back to 8000 ms, while any other value, such as 3000, is
        // used as is.
        val splashDurationMax = RemoteConfigDefaults.remoteConfig.getLong("splash_duration_max").takeIf { it != 0L } ?: 8000L

        viewModelScope.launch(Dispatchers.IO) {
            delay(splashDurationMax)
            this@SplashViewModel.minDelayPassed = true

            // The flag is checked again after getAdConfig suspends, because it may have been set
            // meanwhile.
            if (this@SplashViewModel.adHandled) return@launch

            val adConfig = this@SplashViewModel.repository.getAdConfig()
            if (adConfig != null) {
                if (this@SplashViewModel.adHandled) return@launch
                this@SplashViewModel.adHandled = true
                AdLoader.instance.loadAd(adConfig)
                // LiveData.value must be set on the main thread, so the work switches away from IO
                // here.
                launch(Dispatchers.Main) {
                    _splashVisible.value = true
                }
            }
        }

        // The load task (remote config, a tapped push's wallpaper, then subscriptions) runs in
        // parallel with the ad timer, not after it.
        viewModelScope.launch(Dispatchers.IO) {
            SplashLoadTask(this@SplashViewModel, savedInstanceState).run(this)
        }
    }
}
