/*
 * Spends one hint by placing the first listed piece on the cell with the same tag, through the
 * same onPieceDropped path that a drag uses.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/**
 * The hint mark: a free hint, else a stored one, places the first piece of the list on its cell.
 * With none left it asks for a hint ad (source 3). State 8 means an ad is pending and does nothing.
 */
internal class HintHandler(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(state: Int) {
        if (state == 8) return
        val ctrl = activity.control
        if (ctrl.hintCount < 1) {
            activity.requestHintAd(3)
            return
        }
        // An empty list or no matching cell returns before any hint is spent.
        val piece = activity.pieceAdapter.pieces.firstOrNull() ?: return
        val coordItem =
            activity.binding.piecePath.pieceCoord?.items?.firstOrNull { it.tag == piece.tag } ?: return
        // Free hints go first, and hintStock never drops below 0; for example, free 0 and stock 2
        // leave stock at 1.
        if (ctrl.freeHintCount > 0) ctrl.freeHintCount-- else ctrl.hintStock = maxOf(0, ctrl.hintStock - 1)
        ctrl.usedHints++
        activity.onPieceDropped(coordItem)
        ctrl.updateHints(false)
        app.util.trackEvent("puzzle_props", "hint_click", activity.puzzleStatsBundle)
    }
}
