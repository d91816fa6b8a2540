/*
 * Flow that emits true while any input flow's latest value is true, and re-evaluates on each
 * change of any input.
 */
package app.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedStatusFlow(
    vararg val flows: Flow<Boolean>,

    ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*flows) {
            it.any { it }
        }.collect(collector)
    }

}
