/*
 * Shared reward placement that stays available to premium users, because it turns off the premium
 * block used by show.
 */
package app.ads

class AdCoinsRewardPlacement : AdGatedPlacement("ad_coins_reward") {
    override val isBlockedWhenPremium: Boolean get() {
        return false
    }

    companion object {
        val instance: AdCoinsRewardPlacement = AdCoinsRewardPlacement()
    }
}
