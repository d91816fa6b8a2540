/*
 * Forwards each touch to PuzzleStoreDialog's callback when one is set; returning false lets the
 * view and its parents handle the event as usual.
 */
package puzzle.store

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Hands touches on the store's bottom ad area to the activity's native ad, then leaves them
 * unconsumed.
 */
object TouchConsumer : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        PuzzleStoreDialog.onTouchCallback?.invoke(event)
        return false
    }
}
