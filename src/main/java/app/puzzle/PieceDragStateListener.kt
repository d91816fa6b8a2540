/*
 * DefaultTagDragListener and DropCancelDragListener report the outcome of each drop through these
 * three calls.
 */
package app.puzzle

import com.valvobex.wallpaper.data.model.puzzle.CoordItem

/** Where a dragged piece ended: back on the list, on its cell, or anywhere else (a miss). */
interface PieceDragStateListener {
    fun onDropCancelled()

    fun onPieceDroppedOnCoord(coordItem: CoordItem)

    fun onPieceDroppedOnTag(tag: String)
}
