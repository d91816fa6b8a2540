/*
 * Opens a DIY wallpaper from its feed card: the tap is resolved to an item through the feed
 * adapter and passed on with its position.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.FeedAdapter
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

/**
 * A card tap in the DIY feed: the position is read from the holder when the tap happens, and the
 * wallpaper there goes to the adapter's item click listener. Taps on a holder that is no longer
 * bound, or on an item of another view type, are dropped.
 */
class PositionClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: FeedAdapter,
    private val columnCount: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read on each tap, so items inserted or removed after binding don't leave a stale index.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.getItem(position)
        // Other item types are ignored, and nothing happens while the adapter has no click
        // listener.
        if (item is DiyWallpaper) {
            adapter.itemClickListener?.invoke(item, position)
        }
    }
}
