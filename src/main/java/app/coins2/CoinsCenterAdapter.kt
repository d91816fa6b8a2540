/*
 * Displays the coins-center list: each AdListItem subtype picks a layout resource id that serves
 * as its view type, onCreateViewHolder turns that id into a holder, and onBindViewHolder binds by
 * holder class. The three methods must stay in step. The casts in onBindViewHolder assume that the
 * item at a position is the subtype whose layout id produced that holder.
 */
package app.coins2

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.coins.AdItemDiffCallback
import app.coins.AdListItem
import app.coins.CoinsCenterViewModel
import app.coins.CoinsDividerItem
import app.coins.GoogleNativeAd
import app.coins.NoOpItem
import app.coins.TaskGroupItem
import app.coins.TaskProgressItem
import app.coins.TitledAmount
import app.coins.WrappedNativeAd
import viewholder.FooterItemHolder
import viewholder.ImageItemHolder
import viewholder.ListItemHolder
import viewholder.NativeAdHolder
import viewholder.RootItemHolder
import viewholder.RootViewHolder
import viewholder.WallpaperItemHolder

/**
 * AdItemDiffCallback decides which rows changed when a new list is submitted. The lifecycleOwner
 * and viewModel are handed on to the holders that need them.
 */
class CoinsCenterAdapter(val lifecycleOwner: LifecycleOwner, val viewModel: CoinsCenterViewModel) :
    ListAdapter<AdListItem, RecyclerView.ViewHolder>(AdItemDiffCallback) {

    /**
     * Layout ids double as view type ids, so each subtype maps to exactly one id. Any AdListItem
     * subtype not listed here throws instead of falling back to a default.
     */
    override fun getItemViewType(position: Int): Int {
        val i = when (val item = getItem(position)) {
            is CoinsDividerItem -> {
                R.layout.coin_center_vip_task
            }

            is TaskGroupItem -> {
                R.layout.continuous_check_in
            }

            is GoogleNativeAd -> {
                R.layout.coins_center_native_ad
            }

            is WrappedNativeAd -> {
                R.layout.coins_center_native_ad_max
            }

            is TitledAmount -> {
                R.layout.watch_ad
            }

            is TaskProgressItem -> {
                R.layout.daily_check_in
            }

            is NoOpItem -> {
                // No branch in onCreateViewHolder matches this id, so a NoOpItem falls to its else
                // branch and is shown by a NativeAdHolder.
                R.layout.item_lucky_spin
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return i
    }

    /**
     * The else branch also catches any view type not listed here, not only the lucky-spin layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.coin_center_vip_task -> {
                ImageItemHolder.from(parent)
            }

            R.layout.daily_check_in -> {
                RootViewHolder.from(parent)
            }

            R.layout.continuous_check_in -> {
                RootItemHolder.from(parent)
            }

            R.layout.watch_ad -> {
                FooterItemHolder.from(parent)
            }

            R.layout.coins_center_native_ad -> {
                ListItemHolder.from(parent)
            }

            R.layout.coins_center_native_ad_max -> {
                WallpaperItemHolder.from(parent)
            }

            else -> {
                NativeAdHolder.from(parent)
            }
        }
    }

    /**
     * NativeAdHolder and ImageItemHolder are bound only from the view model and never read the
     * item at this position. For example, a WallpaperItemHolder is only created for
     * coins_center_native_ad_max, which only a WrappedNativeAd yields, so the cast below holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NativeAdHolder -> {
                holder.bind(viewModel)
            }

            is ImageItemHolder -> {
                holder.bind(lifecycleOwner, viewModel)
            }

            is RootViewHolder -> {
                holder.bind(lifecycleOwner, viewModel, getItem(position) as TaskProgressItem)
            }

            is FooterItemHolder -> {
                holder.bind(lifecycleOwner, viewModel, getItem(position) as TitledAmount)
            }

            is RootItemHolder -> {
                holder.bind(lifecycleOwner, viewModel, getItem(position) as TaskGroupItem)
            }

            is WallpaperItemHolder -> {
                val item = getItem(position) as WrappedNativeAd
                // Only the wrapped native ad is passed on; the list item itself is not kept by the
                // holder here.
                holder.bindAd(item.nativeAd)
            }

            is ListItemHolder -> {
                val item = getItem(position) as GoogleNativeAd
                holder.bindAdView(item.nativeAd)
            }
        }
    }

}
