/*
 * Tells DiffUtil how to compare feed entries: identity decides whether two entries are the same
 * item, and equals decides whether its contents changed.
 */
package com.valvobex.wallpaper.data.model.diy

import androidx.recyclerview.widget.DiffUtil

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem

object DiyWallpaperDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    /**
     * A copy made by duplicate() counts as a different item, even when its fields are equal.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem === newItem
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = when {
        oldItem is DiyWallpaper && newItem is DiyWallpaper -> oldItem == newItem
        oldItem is NativeItem && newItem is NativeItem -> oldItem == newItem
        oldItem is MaxNativeItem && newItem is MaxNativeItem -> oldItem == newItem
        else -> false
    }
}
