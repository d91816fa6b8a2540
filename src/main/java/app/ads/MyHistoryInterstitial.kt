/*
 * Interstitial placement for my_history_i, keeping the base class defaults.
 */
package app.ads

object MyHistoryInterstitial : InterstitialPlacement(
    oid = "my_history_i",
)
