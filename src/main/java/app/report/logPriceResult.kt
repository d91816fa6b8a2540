/*
 * Sends one subs_price analytics event, marked success or failed, with the sku in its bundle.
 */
package app.report

import androidx.core.os.bundleOf
import reporting.Analytics

/**
 * Reports whether the store returned a price for the sku.
 */
fun logPriceResult(success: Boolean, sku: String) {
    Analytics.logEvent("subs_price", if (success) "success" else "failed", bundleOf("sku" to sku))
}
