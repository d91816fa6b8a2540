/*
 * Shows each entry of paths as a shape item and marks the first holder it binds as selected. Item
 * clicks go to a PathClickListener built with this adapter, the item's path and the value 2.
 */
package app.crop

import android.content.Context
import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.PathClickListener
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class ShapeAdapter(val listener: OnShapeSelectedListener) :
    RecyclerView.Adapter<ShapeViewHolder>() {

    /**
     * Callers fill this list directly, so they must notify the adapter after changing it for
     * RecyclerView to show the new items.
     */
    val paths = ArrayList<Path>()
    var selectedView: View? = null

    override fun getItemCount() = paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
        val context: Context = parent.context
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_crop_shape, parent, false)
        return ShapeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
        val path = paths[position]
        // selectedView is set only once, so later binds, including rebinds of the same holder,
        // leave the selection marks as they are.
        if (selectedView == null) {
            selectedView = holder.itemView
            holder.itemView.isSelected = true
        }
        holder.pathView.setPath(path)
        holder.itemView.setOnClickListener(PathClickListener(this, path, 2))
    }

    interface OnShapeSelectedListener {
        fun onShapeSelected(path: Path)
    }
}
