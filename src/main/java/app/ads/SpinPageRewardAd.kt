/*
 * Interstitial placement for spin_page_reward that opts out of premium blocking.
 */
package app.ads

object SpinPageRewardAd : InterstitialPlacement(
    oid = "spin_page_reward",
) {
    override val isBlockedWhenPremium: Boolean
        get() = false
}
