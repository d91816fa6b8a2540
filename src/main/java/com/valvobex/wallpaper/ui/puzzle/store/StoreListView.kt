/*
 * Shows store items in a vertical list and passes each click up together with the current store
 * type. The RecyclerView is built in code and wrapped by this layout. setStoreList and
 * setCurrentUserCoin push data into the adapter and rebind every row.
 */
package com.valvobex.wallpaper.ui.puzzle.store

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import app.view.SpacingItemDecoration
import puzzle.store.StoreItemAdapter

class StoreListView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    var onItemClickListener: ((style: Int, index: Int) -> Unit)? = null
    val adapter = StoreItemAdapter()
    var storeType = 1
    val items = mutableListOf<StoreItem>()

    init {
        val recyclerView = RecyclerView(context, attrs)
        // Built with this view's attrs, the RecyclerView would otherwise take the same id as this
        // view.
        recyclerView.id = View.NO_ID
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        val topBottom = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_top_bottom)
        val sideSpace = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_start_end)
        val normal = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_normal)
        val first = Rect(sideSpace, topBottom, sideSpace, normal)
        val last = Rect(sideSpace, normal, sideSpace, topBottom)
        val center = Rect(sideSpace, normal, sideSpace, normal)
        // The three rects differ only in which vertical side gets the top/bottom space instead of
        // the normal gap.
        recyclerView.addItemDecoration(SpacingItemDecoration(first, last, center))
        addView(recyclerView)

        // storeType is read at click time, so it is the current value even if it changed after
        // setStoreList.
        adapter.onItemClick = {
            onItemClickListener?.invoke(storeType, it)
        }
    }

    fun setStoreList(storeList: List<StoreItem>) {
        items.clear()
        items.addAll(storeList)
        // The adapter receives storeType only here, so a later change to storeType does not reach
        // the rows until the next call.
        adapter.storeType = storeType
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    fun setCurrentUserCoin(coins: Int) {
        adapter.coins = coins
        adapter.notifyDataSetChanged()
    }
}
