/*
 * Holds the event kind name used for custom app events, and a lookup that asks the package manager
 * for the Play Store billing service, returning its ResolveInfo or null.
 */
package app.analytics2

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/** The kinds of activity the app events are sent as, and the purchase service check. */
class c {
    /**
     * The constant's a field holds the same text as its name.
     */
    enum class a_2(@JvmField val a: String) {
        CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS")
    }

    companion object a {
        /** The first availability check's result; null until checked. */
        @JvmField
        var b: Boolean? = null

        /**
         * The intent names both the action and the package, so only the Play Store's own billing
         * service can match.
         */
        private const val BILLING_SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        private const val PLAY_STORE_PACKAGE = "com.android.vending"

        /** The Play Store billing service, when this device has it; null otherwise. */
        fun a(context: Context): ResolveInfo? =
            context.packageManager.resolveService(Intent(BILLING_SERVICE_ACTION).setPackage(PLAY_STORE_PACKAGE), 0)
    }
}
