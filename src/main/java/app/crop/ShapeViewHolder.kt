/*
 * Looks up the item's PathView once per holder, and the !! throws at creation if the inflated
 * layout lacks that id.
 */
package app.crop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.crop.widget.PathView

class ShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val pathView: PathView = itemView.findViewById(R.id.pv_crop_shape)!!
}
