/*
 * Once the screen is alive, replaces the piece list, puts the new coordinates on the board with
 * its margins, and fades the full picture out after a pause.
 */
package app.puzzle

import android.animation.ObjectAnimator
import app.support.AppUtils
import com.valvobex.wallpaper.data.model.puzzle.PieceCoord
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/**
 * The pieces are cut: the board gets its outline and becomes a drop target, and the whole picture
 * is shown briefly and faded out before the piece list is filled.
 */
internal class PiecesLoadedHandler(
    private val activity: PuzzleActivity,
) : (List<PuzzlePiece>, PieceCoord) -> Unit {
    override fun invoke(pieces: List<PuzzlePiece>, coord: PieceCoord) {
        activity.runIfAlive {
            AppUtils.dismissSafely(activity.loadingDialog)
            // Clear then addAll refills the same list the activity holds.
            activity.pieces.clear()
            activity.pieces.addAll(pieces)
            val board = activity.binding.piecePath
            board.pieceCoord = coord
            // The board is shifted by the outer margins the cut reported.
            board.translationX = coord.outMarginLeft.toFloat()
            board.translationY = coord.outMarginTop.toFloat()
            board.setOnDragListener(DefaultTagDragListener(activity.dragListener))
            board.invalidate()
            // The picture stays fully shown for 1000 ms, then fades to transparent over 500 ms;
            // OriginAnimatorListener receives the animation's events.
            ObjectAnimator.ofFloat(activity.binding.ivOriginPuzzle, "alpha", 1f, 0f).apply {
                startDelay = 1000L
                duration = 500L
                addListener(OriginAnimatorListener(activity))
                start()
            }
        }
    }
}
