/*
 * Feeds a RecyclerView from a list of FeedItem values that mixes wallpapers with two kinds of
 * native ads. getItemViewType picks a holder type for each item, onCreateViewHolder creates that
 * holder and onBindViewHolder fills it. Item identity and change detection come from
 * DiyWallpaperDiffCallback through ListAdapter. Native ad views created here are collected in the
 * AdDestroyer passed in. submitList both diffs and forces a full refresh, and getItem is opened up
 * so outside code can read entries by position.
 */
package app.feed.ui

import app.adcleanup.AdDestroyer
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.GridSizeCache
import app.feed.NativeAdViewHolder
import app.feed.NativeAdViewHolder2
import app.ui.PositionClickListener
import app.util.ScreenUtils
import com.bumptech.glide.Glide
import com.facebook.internal.v_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaperDiffCallback
import app.events.visible

class FeedAdapter(
    val adViews: AdDestroyer,
): ListAdapter<FeedItem, RecyclerView.ViewHolder>(DiyWallpaperDiffCallback) {

    var itemClickListener: ((wallpaper: DiyWallpaper, position: Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Only the two ad classes get their own types; every other item, including non-wallpaper
        // ones, maps to VIEW_TYPE_ITEM and gets a DiyViewHolder.
        return when(val item = getItem(position)) {
            is NativeItem -> VIEW_TYPE_NATIVE
            is MaxNativeItem -> VIEW_TYPE_MAX_NATIVE
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NATIVE -> {
                val vh = NativeAdViewHolder2.factory.create(parent)
                // Each created NativeAdViewHolder2 adds its ad view to adViews.adCards, so the
                // list grows once per holder created, not once per bind.
                adViews.adCards.add(vh.binding.nativeAdView)
                vh
            }
            VIEW_TYPE_MAX_NATIVE -> {
                NativeAdViewHolder.create(parent)
            }
            else -> {
                val vh = DiyViewHolder.create(parent)
                // Click handling goes through PositionClickListener, which is given this holder
                // and this adapter.
                vh.itemView.setOnClickListener(PositionClickListener(vh, this, 3))
                vh
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(val item = getItem(position)) {
            is DiyWallpaper -> if (holder is DiyViewHolder) {
                val context = holder.binding.root.context
                // The image view's aspect ratio follows the screen's, so each card is a
                // scaled-down screen shape.
                holder.binding.ratioImage.ratio = ScreenUtils.getScreenRatio(context)
                val (width, height) = GridSizeCache.getGridSize(context, 3)
                // Glide decodes at the cached grid cell size and skips its memory cache, so
                // rebinding a card reloads from disk cache or network instead of keeping bitmaps
                // in memory.
                Glide.with(holder.binding.ratioImage.context)
                    .load(item.imgUrl)
                    .centerCrop()
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .skipMemoryCache(true)
                    .override(width, height)
                    .into(holder.binding.ratioImage)
                val typeIcon = holder.binding.tagImage
                // The badge shows the wallpaper type; unknown types hide it.
                when (item.type) {
                    1 -> {
                        typeIcon.setImageDrawable(v_2.d(context))
                        typeIcon.visible()
                    }
                    2 -> {
                        typeIcon.setImageDrawable(v_2.c(context))
                        typeIcon.visible()
                    }
                    3 -> {
                        typeIcon.setImageDrawable(v_2.b(context))
                        typeIcon.visible()
                    }
                    else -> typeIcon.visibility = View.GONE
                }
            }
            is NativeItem -> if (holder is NativeAdViewHolder2) {
                holder.bindNativeAd(item.nativeAd)
            }
            is MaxNativeItem -> if (holder is NativeAdViewHolder) {
                holder.bindAd(item.nativeAd)
            }
            else -> {}
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: List<FeedItem>?) {
        super.submitList(list)
        // For a replaced list, ListAdapter applies the diff asynchronously; this call rebinds all
        // visible rows right away against whatever list the adapter currently holds.
        notifyDataSetChanged()
    }

    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }

    /**
     * View type ids only need to be distinct from each other.
     */
    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_NATIVE = 2
        const val VIEW_TYPE_MAX_NATIVE = 8
    }
}
