/*
 * Feeds a RecyclerView from a list of FeedItem values that mixes wallpaper tiles with two kinds of
 * native ad cards. getItemViewType maps each item's class to a number, onCreateViewHolder builds
 * the holder for that number, and onBindViewHolder binds only when item and holder types agree.
 */
package app.feed2

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.adcleanup.AdDestroyer
import app.feed.NativeAdViewHolder
import app.feed.NativeAdViewHolder2

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper

class FeedAdapter(
    private val columnCount: Int,
    private val adViews: AdDestroyer,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback2.instance) {
    /**
     * Set by the host; while null, taps on wallpaper tiles do nothing.
     */
    var onWallpaperClick: ((Wallpaper) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ) = when (viewType) {
        // Only cards built in this branch are added to adViews.adCards; the other holders are not
        // registered.
        2 -> NativeAdViewHolder2.factory.create(parent).also { adViews.adCards.add(it.binding.nativeAdView) }
        8 -> NativeAdViewHolder.create(parent)
        else -> MyWallpaperViewHolder.create(parent)
    }

    /**
     * Type 1 is the fallback for every other item, Wallpaper included; these numbers must match
     * the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is NativeItem -> 2
        is MaxNativeItem -> 8
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is Wallpaper && holder is MyWallpaperViewHolder) {
            holder.bind(item, columnCount) { onWallpaperClick?.invoke(it) }
        } else if (item is NativeItem && holder is NativeAdViewHolder2) {
            holder.bindNativeAd(item.nativeAd)
        } else if (item is MaxNativeItem && holder is NativeAdViewHolder) {
            holder.bindAd(item.nativeAd)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: MutableList<FeedItem>?) {
        super.submitList(list)
        // Make a call to notifyDataSetChanged() to force the RecyclerView to update
        notifyDataSetChanged()
    }

    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }
}
