/*
 * Builds one shared data source and repository from config on first access, so config must be
 * complete before get or billingRepository is first used.
 */
package billing2

import com.xm.play.billing.BillingRepository
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

object BillingProvider  {

    /**
     * Swapping config after first access changes nothing, because both lazies keep the values they
     * already built from.
     */
    var config: BillingConfig = BillingConfig()

    private val billingDataSource: BillingDataSource by lazy(SYNCHRONIZED) {
        BillingDataSource(config.application, config.defaultScope, config.publicKey)
    }

    val billingRepository: BillingRepository by lazy(SYNCHRONIZED) {
        BillingRepository(billingDataSource, config.defaultScope)
    }

    fun get(): BillingRepository = billingRepository
}
