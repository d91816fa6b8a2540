/*
 * Turns drops on the piece list, and drags that end with no view accepting them, into
 * onDropCancelled.
 */
package app.puzzle

import android.view.DragEvent
import android.view.View

/**
 * Set on the piece list: a drop back on the list, or a drag that ends on no target at all,
 * cancels the drag and costs nothing.
 */
class DropCancelDragListener(private val listener: PieceDragStateListener) : View.OnDragListener {
    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DROP -> listener.onDropCancelled()
            // A drop that a listener handled ends with result true, so it is not cancelled a
            // second time here.
            DragEvent.ACTION_DRAG_ENDED -> if (!event.result) listener.onDropCancelled()
        }
        return true
    }
}
