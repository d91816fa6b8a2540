package app.ads

/** Puzzle exit gate. */
object PuzzleExitInterstitial : AdGatedPlacement(oid = "puzzle_exit_i")
