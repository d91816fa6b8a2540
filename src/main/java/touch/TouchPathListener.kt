/*
 * Callbacks for touch events, moving to a point and drawing a path.
 */
package touch

import android.graphics.Path
import android.view.MotionEvent

interface TouchPathListener {
    fun onTouchEvent(ev: MotionEvent?)

    fun moveTo(x: Float, y: Float)

    fun drawPath(path: Path?)
}
