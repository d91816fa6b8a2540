package app.ads

/** Puzzle hint gate. */
object PuzzleHint : AdGatedPlacement(oid = "puzzle_hint") {
    /**
     * Stays available to premium users.
     */
    override val isBlockedWhenPremium: Boolean = false
}
