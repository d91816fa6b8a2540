/*
 * Hosts a horizontal RecyclerView of promotion cards as a single feed row. At construction it adds
 * start, middle and end spacing, a horizontal layout manager and its own PromotionAdapter.
 * bindData then replaces that adapter's items on each bind.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualRecyclerLayoutBinding
import app.view.SpacingItemDecoration
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.view.HorizontalRecyclerView
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed

class PromotionListViewHolder(
    context: Context, binding: DualRecyclerLayoutBinding,
) : RecyclerView.ViewHolder(binding.primaryList) {
    val adapter = PromotionAdapter()

    companion object {
        val creator = Creator()
    }

    init {

        // The Creator passes the same list view as both the holder root and rootLayout, so this
        // configures the list itself.
        val label = binding.rootLayout
        label.addItemDecoration(
            SpacingItemDecoration(
                FeedLayoutConfig.getChildMargin().first,
                FeedLayoutConfig.getChildMargin().second,
                FeedLayoutConfig.getChildMargin().third,
            )
        )
        label.setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        )
        label.setAdapter(adapter)
    }

    /**
     * The promotion cards of this feed entry, tapped through the feed's view model.
     */
    fun bindData(viewModel: FeedViewModel, feed: PromotionFeed) {
        adapter.viewModel = viewModel
        // Clears first so a recycled row never mixes in old cards. Null contents leave the row
        // empty.
        adapter.items.clear()
        feed.contents?.let { adapter.items.addAll(it) }
        // Needed because items was mutated directly. It redraws the whole row.
        adapter.notifyDataSetChanged()
    }

    class Creator {
        /**
         * The inflated root is cast to HorizontalRecyclerView. Any other root type throws here.
         */
        fun create(parent: ViewGroup): PromotionListViewHolder {
            val list = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_promotion_list, parent, false) as HorizontalRecyclerView
            return PromotionListViewHolder(parent.context, DualRecyclerLayoutBinding(list, list))
        }
    }

}
