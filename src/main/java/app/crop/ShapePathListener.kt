/*
 * Hands the shape path picked in the adapter to the activity's shape overlay view.
 */
package app.crop

import android.graphics.Path
import com.valvobex.wallpaper.ui.diy.crop.CropActivity

class ShapePathListener(activity: CropActivity) : ShapeAdapter.OnShapeSelectedListener {
    private val activity = activity
    override fun onShapeSelected(path: Path) {
        activity.shapeOverlayView.setShapePath(path)
    }
}
