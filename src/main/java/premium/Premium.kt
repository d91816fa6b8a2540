/*
 * Reports premium and ad-free status by asking NavigationHelper on every call; nothing is cached.
 */
package premium

import app.navigation.NavigationHelper

/** True while a subscription is active. */
fun isPremium(): Boolean = NavigationHelper.isPremium()

/**
 * Renames the getter on the JVM, where it would clash with the isPremium() function above.
 */
@get:JvmName("isPremiumValue")
val isPremium: Boolean
    get() = NavigationHelper.isPremium()

/** True when no ads are shown: premium, or ads were bought away. */
fun isAdFree(): Boolean = NavigationHelper.isAdFree()
