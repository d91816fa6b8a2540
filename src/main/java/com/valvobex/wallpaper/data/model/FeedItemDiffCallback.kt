package com.valvobex.wallpaper.data.model

import androidx.recyclerview.widget.DiffUtil

import com.valvobex.wallpaper.data.model.promotion.PromotionFeed

object FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    /**
     * Identity, not equality: a new but equal instance is treated as a different item, so the row
     * is replaced rather than updated.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // this method will check if the items are the same and if they're not
        // it will return that the entire item changed.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // so if the items are the same we check if the content changed for the item.
        if (oldItem is PromotionFeed && newItem is PromotionFeed) {
            // Promotion feeds are always treated as unchanged, so a content change on one never
            // triggers a rebind.
            return true
        }

        if (oldItem is Wallpaper && newItem is Wallpaper) {
            return oldItem == newItem
        }

        if (oldItem is SectionItem && newItem is SectionItem) {
            return oldItem == newItem
        }

        if (oldItem is NativeItem && newItem is NativeItem) {
            return oldItem == newItem
        }

        if (oldItem is MaxNativeItem && newItem is MaxNativeItem) {
            return oldItem == newItem
        }

        if (oldItem is NativeItemPlaceholder && newItem is NativeItemPlaceholder) {
            // Placeholders carry no content to compare, so any two count as equal.
            return true
        }

        // Items of different kinds, or of kinds not listed above, always count as changed.
        return false
    }
}
