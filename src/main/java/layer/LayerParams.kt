/*
 * Read-only layer settings: handle bitmaps, a delete listener, a mode number and the bounds
 * rectangle.
 */
package layer

import android.graphics.Bitmap
import android.graphics.RectF
import app.listener.DeleteListener

interface LayerParams {
    val rotateHandle: Bitmap?
    val scaleHandle: Bitmap?
    val deleteHandle: Bitmap?
    val deleteListener: DeleteListener?
    val mode: Int
    val bounds: RectF
}
