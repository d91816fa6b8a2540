/*
 * A tap handler shared by several views and switched on kind; only kind 2, a crop shape row, does
 * anything.
 */
package base

import android.graphics.Path
import android.view.View
import app.crop.ShapeAdapter

/** Kind 2: a shape row of the crop screen was tapped; it becomes the selection and its path the crop shape. */
class PathClickListener(private val target: Any, private val path: Path, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 2) return
        val adapter = target as ShapeAdapter
        // Clearing the previous view first keeps a single row shown as selected.
        adapter.selectedView?.isSelected = false
        view.isSelected = true
        adapter.selectedView = view
        adapter.listener.onShapeSelected(path)
    }
}
