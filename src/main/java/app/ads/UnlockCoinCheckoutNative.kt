/*
 * Native placement for unlock_coin_checkout_native, passing null and 4 to NativePlacement.
 */
package app.ads

object UnlockCoinCheckoutNative : NativePlacement(
    oid = "unlock_coin_checkout_native",
    null,
    4,
)
