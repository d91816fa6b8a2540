package app.ads

/** Continuous coins reward gate. */
object ContinuousCoinsReward : AdGatedPlacement(oid = "continuous_coins_reward")
