/*
 * Runs the splash start-up steps. It fetches remote config and handles the push bundle at the same
 * time, and waits for both before deciding on an ad. The view model's flags stop the ad from being
 * handled twice. The early returns skip initSubs.
 */
package app.splash

import android.os.Bundle
import app.ads.AdSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigDefaults
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

 class SplashLoadTask(
    private val viewModel: SplashViewModel,
    private val pushBundle: Bundle?
) {
     suspend fun run(coroutineScope: CoroutineScope) {
        val remoteConfigDeferred = coroutineScope.async {
            RemoteConfigDefaults.fetchAndActivate()
        }
        val pushDeferred = coroutineScope.async {
            pushBundle?.let { bundle ->
                val pushType = bundle.getString("push_type")
                val pushData = bundle.getString("push_data")
                val resource = bundle.getString("resource_wallpaper_key")

                if (!resource.isNullOrBlank()) {
                    viewModel.repository.onPushDataReceived(pushType, resource)
                }
            }
        }
        // Waits for both jobs. If either job fails, its exception is rethrown here and the steps
        // below do not run.
        listOf(remoteConfigDeferred, pushDeferred).awaitAll()
        val viewModel = viewModel
        // If either flag is already set, the method returns at once, and initSubs is never called.
        if (viewModel.minDelayPassed || viewModel.adHandled) return
        viewModel.adConfig = viewModel.repository.getAdConfig()
        val adConfig = viewModel.adConfig
        if (adConfig != null) {
            val viewModel2 = viewModel
            if (viewModel2.adHandled) return
            viewModel2.adHandled = true

            AdSlot.Configurator.loadAd(adConfig)
            coroutineScope.launch(Dispatchers.Main) {
                viewModel.splashVisible.value = true
            }
            val task = this.viewModel.task
            if (task != null) {
                // Hands the current continuation to task. Unless task returns a result straight
                // away, run suspends here until task resumes it.
                suspendCoroutineUninterceptedOrReturn<Unit> { task(it) }
            }
        }
        viewModel.initSubs()
    }
}
