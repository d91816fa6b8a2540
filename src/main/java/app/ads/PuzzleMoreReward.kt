/*
 * Gated placement for puzzle_more_reward that is not blocked for premium users.
 */
package app.ads

/** Puzzle more-reward gate. */
object PuzzleMoreReward : AdGatedPlacement(oid = "puzzle_more_reward") {
    override val isBlockedWhenPremium: Boolean = false
}
