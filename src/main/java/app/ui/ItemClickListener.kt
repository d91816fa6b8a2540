/*
 * Forwards a row tap to the adapter's OnItemClickListener, looking up the row's position only when
 * the tap happens.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row click of a BaseListAdapter: reports the holder and its position at click time to the
 * adapter's listener; a row without a position (-1) is ignored.
 */
class ItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val listener: OnItemClickListener,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // bindingAdapterPosition counts within the holder's own adapter, not within a concatenated
        // parent.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        listener.onItemClick(holder, position)
    }
}
