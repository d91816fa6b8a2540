/*
 * Keeps no state of its own. init writes BillingProvider.config and getRepository reads
 * BillingProvider.get(), so both act on the provider's shared state.
 */
package sc

import billing2.BillingConfig
import billing2.BillingProvider
import com.xm.play.billing.BillingRepository

/**
 * Entry point used at application start: the config goes to BillingProvider before its first
 * access, and the repository is the one BillingProvider holds.
 */
object BillingHelper {

    fun init(config: BillingConfig) {
        BillingProvider.config = config
    }

    fun getRepository(): BillingRepository = BillingProvider.get()
}
