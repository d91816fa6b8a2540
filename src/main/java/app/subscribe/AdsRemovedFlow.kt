/*
 * Emits true whenever at least one source flow's latest value is true.
 */
package app.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AdsRemovedFlow(val flows: Array<Flow<Boolean>>) :
    Flow<Boolean> by combine(*flows, transform = {
        it.contains(true)
    })
