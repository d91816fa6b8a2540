package app.singular

import com.android.billingclient.api.Purchase
import com.singular.sdk.Singular

/**
 * Revenue reports to Singular for store purchases.
 */
object SingularSdk {

    fun sendRevenue(currency: String, price: Double, purchase: Purchase) {
        Singular.revenue(currency, price, purchase)
    }
}
