/*
 * A suspending callback that builds a new SkuBuyProcessObserver for every purchase-flow state it
 * gets and runs it at once.
 */
package app.subscribe

import app.billing.LuckyProbabilityHolder

/**
 * Hands each state of the purchase flow to SkuBuyProcessObserver.
 */
class SkusChangedAction(val viewModel: SubscriptionViewModel) : suspend (LuckyProbabilityHolder) -> Unit {

    override suspend fun invoke(value: LuckyProbabilityHolder) {
        SkuBuyProcessObserver(value, viewModel).run()
    }
}
