/*
 * Maps SKU states to booleans, true only for purchased-and-acknowledged, by wrapping each
 * collector.
 */
package billing2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchasedFlow(private val upstream: Flow<SkuState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PurchasedFlowCollector(collector))
    }
}
