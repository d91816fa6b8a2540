/*
 * Forwards every incoming state downstream as true when purchased and acknowledged, else false,
 * repeats included.
 */
package billing2

import kotlinx.coroutines.flow.FlowCollector

class PurchasedFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SkuState> {
    override suspend fun emit(value: SkuState) {
        downstream.emit(value == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
    }
}
