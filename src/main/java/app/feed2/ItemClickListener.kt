/*
 * There is one listener per view holder. At click time it reads the holder's position in its own
 * adapter and, for type 1, stores that position as the plan list's selection.
 */
package app.feed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.subscribe.SubscribeAdapter

/**
 * Click on a list row; type picks the owning adapter's behaviour. The position is read at click
 * time, and rows without a position (-1) are ignored.
 */
class ItemClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The position is read now rather than at bind time, so a row that moved since binding
        // reports where it is at present.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        when (type) {
            1 -> {
                // Plan list: the tapped row becomes the selected plan.
                val subscribeAdapter = adapter as SubscribeAdapter
                subscribeAdapter.selectedPosition = position
                // Redraws every row so that both the old and the new selection update.
                subscribeAdapter.notifyDataSetChanged()
            }
            else -> Unit
        }
    }
}
