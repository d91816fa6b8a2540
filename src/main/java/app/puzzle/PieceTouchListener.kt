/*
 * Starts a system drag from a piece on touch down, carrying the piece's tag as clip data and as
 * local state.
 */
package app.puzzle

import android.annotation.SuppressLint
import android.content.ClipData
import android.view.MotionEvent
import android.view.View
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece

/**
 * A press on a piece starts dragging it; the piece's tag travels as the drag's local state so the
 * drop targets know which piece arrived.
 */
class PieceTouchListener(
    private val piece: PuzzlePiece,
    private val callback: PieceTouchCallback,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Other touch actions return false and are not handled here.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
        callback.onPressed()
        val data = ClipData.newPlainText("piece_tag", piece.tag)
        // When startDragAndDrop fails, onPressed has still run but onDragStarted does not.
        if (v.startDragAndDrop(data, View.DragShadowBuilder(v), piece.tag, 0)) {
            callback.onDragStarted(piece.tag)
        }
        return true
    }
}
