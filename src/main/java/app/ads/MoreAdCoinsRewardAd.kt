/*
 * Interstitial placement for more_ad_coins_reward that opts out of premium blocking.
 */
package app.ads

object MoreAdCoinsRewardAd : InterstitialPlacement(
    oid = "more_ad_coins_reward",
) {
    override val isBlockedWhenPremium: Boolean
        get() = false
}
