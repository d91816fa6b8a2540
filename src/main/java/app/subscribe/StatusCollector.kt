/*
 * Collector that writes each received value into the view model's isSubscribed.
 */
package app.subscribe

class StatusCollector(val viewModel: SubscriptionViewModel) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        viewModel.isSubscribed.value = value
    }

}
