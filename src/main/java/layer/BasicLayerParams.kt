/*
 * Mutable LayerParams with no handles, zero border width and a black border by default.
 */
package layer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import app.listener.DeleteListener

open class BasicLayerParams : LayerParams {
    override var scaleHandle: Bitmap? = null
    override var rotateHandle: Bitmap? = null
    override var deleteHandle: Bitmap? = null
    var borderWidth: Float = 0f
    override var deleteListener: DeleteListener? = null
    /**
     * BitmapLayer fits the bitmap whole only when mode is 3; the default 1 uses half that fit.
     */
    override var mode: Int = 1
    override var bounds: RectF = RectF()
    var borderColor: Int = Color.BLACK
}
