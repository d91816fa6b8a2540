/*
 * Tells DiffUtil whether two feed entries are the same row and whether that row's content changed,
 * through one shared instance that FeedAdapter uses.
 */
package app.feed2

import androidx.recyclerview.widget.DiffUtil

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper

class FeedItemDiffCallback2 : DiffUtil.ItemCallback<FeedItem>() {
    companion object {
        @JvmField
        val instance = FeedItemDiffCallback2()
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = when {
        oldItem is Wallpaper && newItem is Wallpaper -> oldItem == newItem
        oldItem is NativeItem && newItem is NativeItem -> oldItem == newItem
        oldItem is MaxNativeItem && newItem is MaxNativeItem -> oldItem == newItem
        else -> false
    }

    /**
     * This is identity, not equality, so an equal but newly built object counts as a different row
     * and is removed and inserted rather than updated.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem === newItem
}
