/*
 * Native placement for unlock_coin_not_enough_native, passing null and 1 to NativePlacement.
 */
package app.ads

object UnlockCoinNotEnoughNative : NativePlacement(
    oid = "unlock_coin_not_enough_native",
    null,
    1,
)
