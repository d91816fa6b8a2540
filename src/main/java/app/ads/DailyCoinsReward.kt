package app.ads

/** Daily coins reward gate. */
object DailyCoinsReward : AdGatedPlacement(oid = "daily_coins_reward") {
    /**
     * Stays available to premium users.
     */
    override val isBlockedWhenPremium: Boolean = false
}
