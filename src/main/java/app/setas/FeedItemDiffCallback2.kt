/*
 * Tells DiffUtil how to match and compare feed items: items match only when they are the same
 * instance, and contents are compared by type, with equality for wallpapers, sections and native
 * items and a type check alone for the header and ad entries.
 */
package app.setas

import androidx.recyclerview.widget.DiffUtil
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper

internal object FeedItemDiffCallback2 : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // Reference identity, so an equal but newly built object counts as a removal plus an
        // insertion.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return if (oldItem is EmptyFeedItem && newItem is EmptyFeedItem) true
        else if (oldItem is Wallpaper && newItem is Wallpaper) oldItem == newItem
        else if (oldItem is SectionItem && newItem is SectionItem) oldItem == newItem
        else if (oldItem is NativeItem && newItem is NativeItem) oldItem == newItem
        else if (oldItem is SetWpSuccessNativeAdItem && newItem is SetWpSuccessNativeAdItem) true
        else if (oldItem is NativeItemPlaceholder && newItem is NativeItemPlaceholder) true
        else oldItem is SetWpSuccessMaxNativeAdItem && newItem is SetWpSuccessMaxNativeAdItem
    }
}
