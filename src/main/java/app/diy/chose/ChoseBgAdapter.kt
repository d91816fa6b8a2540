/*
 * Turns the background-choice list into a grid with two kinds of cell: view type 1 becomes an
 * album-picker tile, and every other type becomes an image card. Both cells take the screen's
 * aspect ratio. Image cards load their picture with Glide, sized to a three-column grid cell.
 */
package app.diy.chose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.feed.GridSizeCache as GridSizeUtils
import app.ui.BaseListAdapter
import com.bumptech.glide.Glide
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.view.RatioLinearLayout
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.ImageItem
import app.databinding.RatioCardItemBinding
import app.databinding.RatioLayoutBinding
import app.util.ScreenUtils

class ChoseBgAdapter: BaseListAdapter() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chose_bg_album, parent, false)
            val layout = view as RatioLinearLayout
            // The inflated layout must contain the album icon view. If it is missing, creation
            // fails at once with the resource name in a NullPointerException, rather than failing
            // later at bind time.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tv_chose_album) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_chose_album)
                )
            }
            AlbumViewHolder(RatioLayoutBinding(layout, layout))
        } else {
            ImageViewHolder(RatioCardItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Multiple?) {
        if (holder is AlbumViewHolder) {
            val context = holder.binding.root.context
            holder.binding.content.ratio = ScreenUtils.getScreenRatio(context)
            return
        }

        if (holder !is ImageViewHolder) return

        // The item is read with getItem rather than the item parameter and cast to ImageItem. Any
        // entry at this position that is not an ImageItem throws ClassCastException.
        val bg = getItem(position) as ImageItem
        val context = holder.binding.cardRoot.context

        holder.binding.ratioImage.ratio = ScreenUtils.getScreenRatio(context)
        // toInt drops any fraction of the cell size, so 120.8 by 213.6 becomes 120 by 213.
        // override then decodes the image at that size.
        val gridSize = GridSizeUtils.getGridSize(context, 3)
        val w = gridSize.first.toInt()
        val h = gridSize.second.toInt()
        Glide.with(holder.binding.ratioImage.context)
            .load(bg.imgUrl)
            .placeholder(R.color.bg_feed_item_place_holder)
            .centerCrop()
            .skipMemoryCache(true)
            .override(w,h)
            .into(holder.binding.ratioImage)
    }
}
