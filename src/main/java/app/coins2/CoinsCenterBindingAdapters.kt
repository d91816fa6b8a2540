/*
 * Provides a completedCount data-binding attribute for RecyclerViews. It hands the count to a
 * BaseTaskAdapter and redraws every row; views with no adapter or another adapter type are left
 * unchanged.
 */
package app.coins2

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

object CoinsCenterBindingAdapters {

    @JvmStatic
    @BindingAdapter("completedCount")
    fun setCompletedCount(recyclerView: RecyclerView, completedCount: Int) {
        val adapter = recyclerView.adapter ?: return
        if (adapter !is BaseTaskAdapter) {
            return
        }
        adapter.completedCount = completedCount
        // Every row's completed state depends on the count, so all rows are redrawn rather than a
        // range.
        adapter.notifyDataSetChanged()
    }

}
