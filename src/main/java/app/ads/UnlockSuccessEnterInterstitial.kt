/*
 * Interstitial placement for unlock_success_enter_i, keeping the base class defaults.
 */
package app.ads

object UnlockSuccessEnterInterstitial : InterstitialPlacement(
    oid = "unlock_success_enter_i",
)
