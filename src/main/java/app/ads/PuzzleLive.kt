package app.ads

/** Puzzle live gate. */
object PuzzleLive : AdGatedPlacement(oid = "puzzle_live") {
    /**
     * Stays available to premium users.
     */
    override val isBlockedWhenPremium: Boolean = false
}
