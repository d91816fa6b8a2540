/*
 * Loads the subscription config, publishes its active plans, registers every plan's sku with
 * billing, then starts two collectors in the view model's scope and returns without waiting for
 * them. One reprices the active plans each time their sku details change; the other hands the
 * combined purchase status of all plans, active or not, to StatusCollector.
 */
package app.subscribe

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import billing2.PurchasedFlow as SkuStatusFlow
import kotlinx.coroutines.CoroutineScope

class LoadSubsConfigJob(
    private val viewModel: SubscriptionViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets the job be passed directly as a coroutine block; the scope argument is ignored and
     * collectors use viewModelScope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A null config or subs list ends the job before anything is published or registered.
        val mSubs = viewModel.wallpapersRepository.getSubsConfig()?.subs ?: return
        val activeSubs = mSubs.filter { it.isActive }
        viewModel.subscriptions.value = activeSubs

        viewModel.billingRepository.addSkus(mSubs.map { it.sku })

        SkuDetailsFlow(activeSubs.map { viewModel.billingRepository.dataSource.skuDetailsFlow(it.sku) }.toTypedArray())
            .onEach {
                UpdatePricesJob(it, activeSubs,viewModel).run()
            }
            .launchIn(viewModel.viewModelScope)

        CombinedStatusFlow(*mSubs.map { SkuStatusFlow(viewModel.billingRepository.dataSource.skuStatusFlow(it.sku)) }.toTypedArray())
            .onEach {
                StatusCollector(
                    viewModel,

                ).invoke(it)
            }
            .launchIn(viewModel.viewModelScope)
    }
}
