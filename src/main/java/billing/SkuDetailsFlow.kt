package billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow

/**
 * One SKU's details as the billing data source publishes them: null until the store answers.
 */
class SkuDetailsFlow(flow: Flow<SkuDetails?>) : Flow<SkuDetails?> by flow
