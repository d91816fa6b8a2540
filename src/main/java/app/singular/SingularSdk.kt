/*
 * Passes purchases and custom events straight to the Singular SDK; the caller chooses the currency
 * and price reported with each purchase.
 */
package app.singular

import com.android.billingclient.api.Purchase
import com.singular.sdk.Singular
import org.json.JSONObject

/**
 * Revenue reports to Singular for store purchases.
 */
object SingularSdk {

    fun sendRevenue(currency: String, price: Double, purchase: Purchase) {
        Singular.revenue(currency, price, purchase)
    }

    fun sendCustomEvent(name: String, attributes: JSONObject?) {
        Singular.eventJSON(name, attributes)
    }
}
