/*
 * Renders the success-page feed: getItemViewType maps each item class to a number,
 * onCreateViewHolder builds the holder for that number, and onBindViewHolder binds only when item
 * and holder types match. Wallpaper clicks reach the view model as one-shot events, and ad views
 * of types 2 and 18 are registered with the destroyer on creation.
 */
package app.setas

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.arch.Event
import app.feed.BindingViewHolder
import app.feed.LoadingMoreViewHolder
import app.feed.MysteryViewHolder
import app.feed.NativeAdSimpleViewHolder
import app.feed.NativeAdViewHolder
import app.feed.NativeAdViewHolder2
import app.feed.PlaceholderViewHolder
import app.feed.SectionTitleViewHolder
import app.feed.WallpaperViewHolder
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper

internal class SetWpSuccessAdapter(
    private val viewModel: SetWpSuccessViewModel,
    private val destroyer: app.adcleanup.AdDestroyer
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback2) {
    /**
     * Read once at construction, so a later change to this flag reaches only adapters created
     * afterward.
     */
    private val coinLabelShown = appflow.AppFlowUtils.isEnabled("coin_label_show")

    /**
     * Widened to public so code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both item and holder types are checked; a mismatched pair is left unbound rather than
        // throwing.
        if (item is SectionItem && holder is SectionTitleViewHolder) {
            holder.bindSection(item)
        } else if (item is Wallpaper && holder is WallpaperViewHolder) {
            holder.bind(item, coinLabelShown) { wallpaper ->
                viewModel.wallpaperClick.value = Event(wallpaper)
            }
        } else if (item is Wallpaper && holder is MysteryViewHolder) {
            holder.bind(item) { wallpaper ->
                viewModel.wallpaperClick.value = Event(wallpaper)
            }
        } else if (item is NativeItem && holder is NativeAdViewHolder2) {
            holder.bindNativeAd(item.nativeAd)
        } else if (item is SetWpSuccessNativeAdItem && holder is NativeAdSimpleViewHolder) {
            holder.bindAd(item.nativeAd)
        } else if (item is SetWpSuccessMaxNativeAdItem && holder is BindingViewHolder) {
            holder.bindAd(item.nativeAd)
        } else if (item is MaxNativeItem && holder is NativeAdViewHolder) {
            holder.bindAd(item.nativeAd)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown numbers fall back to a section title holder, as type 0 does.
        return when(viewType) {
            0 -> SectionTitleViewHolder.creator.create(parent)
            1 -> WallpaperViewHolder.create(parent)
            2 -> NativeAdViewHolder2.factory.create(parent).apply {
                // Done once per created holder, not on every bind, so each ad view is added to
                // adCards once.
                destroyer.adCards.add(binding.nativeAdView)
            }
            3 -> PlaceholderViewHolder.factory.create(parent)
            4 -> LoadingMoreViewHolder.create(parent)
            5 -> MysteryViewHolder.FACTORY.create(parent)
            8 -> NativeAdViewHolder.create(parent)
            17 -> SetWpSuccessHeaderViewHolder.create(parent)
            18 -> NativeAdSimpleViewHolder.creator.create(parent).apply {
                destroyer.adCards.add(binding.nativeAdView)
            }
            19 -> BindingViewHolder.create(parent)
            else -> SectionTitleViewHolder.creator.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The is checks run in order and each item takes the first branch it matches; anything
        // unlisted, such as a SectionItem, becomes type 0.
        return when(val item = getItem(position)) {
            is EmptyFeedItem -> 17
            is FeedLoadingMore -> 4
            is Wallpaper -> {
                // Wallpapers with hasMysteryAndUnlock get type 5 and MysteryViewHolder, others
                // type 1 and WallpaperViewHolder.
                if (!item.hasMysteryAndUnlock) 1
                else 5
            }
            is SetWpSuccessNativeAdItem -> 18
            is SetWpSuccessMaxNativeAdItem -> 19
            is MaxNativeItem -> 8
            is NativeItem -> 2
            is NativeItemPlaceholder -> 3
            else -> 0
        }
    }
}
