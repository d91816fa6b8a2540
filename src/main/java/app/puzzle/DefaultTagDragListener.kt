/*
 * Turns each drop into one listener call, and uses findDropCoord when the view it sits on is the
 * board.
 */
package app.puzzle

import android.view.DragEvent
import android.view.View
import com.valvobex.wallpaper.ui.puzzle.PuzzlePathView

/**
 * Drop target for the board and every view around it. A drop on the board in the piece's own
 * cell is a placement; any other drop reports the piece's tag as a miss. A drag without a tag
 * reports "default_tag", which the activity resolves to the piece being dragged.
 */
class DefaultTagDragListener(private val listener: PieceDragStateListener) : View.OnDragListener {
    override fun onDrag(v: View, event: DragEvent): Boolean {
        if (event.action == DragEvent.ACTION_DROP) {
            val tag = event.localState as? String ?: "default_tag"
            // On any view but a PuzzlePathView this is null, so drops there are misses.
            val coordItem = (v as? PuzzlePathView)?.findDropCoord(tag, event.x, event.y)
            if (coordItem != null) {
                listener.onPieceDroppedOnCoord(coordItem)
            } else {
                listener.onPieceDroppedOnTag(tag)
            }
        }
        // Returning true for every action keeps this view receiving the drag's events up to the
        // drop.
        return true
    }
}
