/*
 * Decides whether purchase event handling is on. isEnabled returns true only when event and data
 * use are not limited, u_2.x() is false and the availability held in c.b is true. A shielded class
 * or any Throwable yields false.
 */
package app.analytics2

import androidx.annotation.RestrictTo
import com.facebook.internal.u_2
import app.analytics2.c
import fensatix.CrashReporter
import app.hooks.SettingsProvider

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object PurchaseEventGate {
    private val PURCHASE_EVENTS: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )
    @JvmStatic
    fun isEnabled(): Boolean {
        // When CrashReporter shields this class, the result is false and no settings are read.
        return if (CrashReporter.isShielded(PurchaseEventGate::class.java)) false else try {
            var enabled = false
            // Availability is checked only when event and data use are not limited.
            if (!SettingsProvider.getLimitEventAndDataUsage(SettingsProvider.getApplicationContext()) && !u_2.x()) {
                // Cached availability check of the service
                val serviceAvailable: Boolean = if (!CrashReporter.isShielded(c::class.java)) {
                    try {
                        // c.b is computed once, from whether c.a.a returns non-null for the
                        // application context, and is then reused on later calls.
                        if (c.b == null) {
                            c.b = c.a.a(SettingsProvider.getApplicationContext()) != null
                        }
                        c.b ?: false
                    } catch (t: Throwable) {
                        CrashReporter.protect(t, c::class.java)
                        false
                    }
                } else {
                    false
                }
                if (serviceAvailable) {
                    enabled = true
                }
            }
            enabled
        } catch (t: Throwable) {
            CrashReporter.protect(t, PurchaseEventGate::class.java)
            false
        }
    }
}
