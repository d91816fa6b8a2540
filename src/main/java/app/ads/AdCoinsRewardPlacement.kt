package app.ads

/**
 * Shows through show and showIfReady even for premium users, since this override returns false.
 */
class AdCoinsRewardPlacement : AdGatedPlacement("ad_coins_reward") {
    override fun isBlockedWhenPremium(): Boolean {
        return false
    }

    companion object {
        val instance: AdCoinsRewardPlacement = AdCoinsRewardPlacement()
    }
}
