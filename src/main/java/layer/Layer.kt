package layer

import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent

/**
 * Interface to be implemented by all layers. A layer instance defines the content that is
 * rendered and how it reacts to touch events.
 * For example, a [BitmapLayer] contains a [Bitmap] that gets drawn through a matrix and can be
 * scaled and rotated.
 *
 * A layer should decide if an event is consumed or not and in what way.
 */
interface Layer {

    /**
     * Draws the layer on the given canvas.
     */
    fun draw(canvas: Canvas)

    /**
     * Applies selection state to this layer.
     */
    fun setSelected(selected: Boolean)

    /**
     * Sets the rectangle in which this layer must be drawn.
     */
    fun setBounds(src: RectF)

    /**
     * Handles a movement event. Returns true if the event has been handled.
     */
    fun onMove(event: MotionEvent, dx: Float, dy: Float): Boolean

    /**
     * Returns true if the touch hits this layer or one of its handles.
     */
    fun onDown(event: MotionEvent): Boolean

    /**
     * Notifies the delete listener if the event hits the delete handle.
     */
    fun onDeleteTap(event: MotionEvent?)
}
