/*
 * Feeds a RecyclerView with FeedItem values, diffed through FeedItemDiffCallback. getItemViewType
 * maps each item class to a number, onCreateViewHolder turns that number into a holder, and
 * onBindViewHolder pairs item and holder by checking both types. Taps from either wallpaper holder
 * are posted to the view model's _wallpaperEvent wrapped in an Event. Each inline native ad view
 * built here is handed to the AdDestroyer.
 */
package app.feed

import app.adcleanup.AdDestroyer
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import appflow.AppFlowUtils
import app.arch.Event
import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedItemDiffCallback
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed

class FeedAdapter(
    val viewModel: FeedViewModel,
    val destroyer: AdDestroyer
) :
    ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback) {

    /**
     * Read once when the adapter is built, so a later change to the flag reaches only new
     * adapters. It decides whether wallpaper tiles show a coin label.
     */
    val coinLabelShown = AppFlowUtils.isFeatureEnabled("coin_label_show")

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the cases in onCreateViewHolder. A Wallpaper with
        // hasMysteryAndUnlock gets 5 and so a MysteryViewHolder, while any other Wallpaper gets 1.
        // Anything unmatched, such as a SectionItem, gets 0 and falls to the section title holder.
        return when (val item = getItem(position)) {
            is FeedLoadingMore -> 4
            is Wallpaper -> if (item.hasMysteryAndUnlock) 5 else 1
            is NativeItem -> 2
            is MaxNativeItem -> 8
            is NativeItemPlaceholder -> 3
            is PromotionFeed -> 6
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the holder type, so a holder that doesn't fit the item is left
        // unbound instead of failing a cast. FeedLoadingMore and NativeItemPlaceholder have no
        // branch here.
        when (val item = getItem(position)) {
            is SectionItem -> {
                if (holder is SectionTitleViewHolder) {
                    holder.bindSection(item)
                }
            }
            is Wallpaper -> {
                if (holder is WallpaperViewHolder) {
                    holder.bind(item, coinLabelShown) {
                        viewModel._wallpaperEvent.value =
                            Event(it)
                    }
                }
                if (holder is MysteryViewHolder) {
                    holder.bind(item) {
                        viewModel._wallpaperEvent.value = Event(it)
                    }
                }
            }
            is NativeItem -> if (holder is NativeAdViewHolder2) {
                holder.bindNativeAd(item.nativeAd)
            }
            is PromotionFeed -> if (holder is PromotionListViewHolder) {
                holder.bindData(viewModel, item)
            }
            is MaxNativeItem -> {
                if (holder is NativeAdViewHolder) {
                    holder.bindAd(item.nativeAd)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                LoadingMoreViewHolder.create(parent)
            }
            1 -> {
                WallpaperViewHolder.create(parent)
            }
            5 -> {
                MysteryViewHolder.FACTORY.create(parent)
            }
            2 -> {
                NativeAdViewHolder2.factory.create(parent).apply {
                    // Adds the new ad view to the destroyer's adCards as soon as the holder is
                    // built, before any ad is bound to it.
                    destroyer.adCards.add(binding.nativeAdView)
                }
            }
            8 -> {
                NativeAdViewHolder.create(parent)
            }
            3 -> {
                PlaceholderViewHolder.factory.create(parent)
            }
            6 -> {
                PromotionListViewHolder.creator.create(parent)
            }
            else -> {
                SectionTitleViewHolder.creator.create(parent)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clear cache
        v_2.b = null
        v_2.c = null
        v_2.d = null
    }

    /**
     * Widens the protected ListAdapter accessor to public so other classes can read the item at a
     * position.
     */
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }

}
