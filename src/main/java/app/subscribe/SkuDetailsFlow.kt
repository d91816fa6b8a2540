/*
 * Merges several sku-details flows into one list of their latest values, dropping nulls.
 */
package app.subscribe

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class SkuDetailsFlow(val flows: Array<Flow<SkuDetails?>>) :
    Flow<List<SkuDetails>> by combine(*flows, transform = { it.filterNotNull() })
