/*
 * ListAdapter for Multiple items that takes each row's view type from the item's viewType field.
 * It hands holder creation and binding to subclasses and attaches the current click listener to
 * each new holder's itemView.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Multiple

abstract class BaseListAdapter : ListAdapter<Multiple, RecyclerView.ViewHolder>(DiffCallbacks.diffCallback.value) {
    var clickListener: OnItemClickListener? = null
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Multiple?)

    public final override fun getItem(position: Int): Multiple = super.getItem(position)

    final override fun getItemViewType(position: Int): Int = getItem(position).viewType

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType).apply {
            // The listener is read only when a holder is created, so clickListener must be set
            // before rows appear; setting it later affects only holders created afterwards.
            clickListener?.let {
                itemView.setOnClickListener(ItemClickListener(this, it))
            }
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder, position, getItem(position))
    }

    @SuppressLint("NotifyDataSetChanged")
    final override fun submitList(list: MutableList<Multiple>?) {
        super.submitList(list)
        // After the diff is submitted, this forces a full rebind, so every visible row redraws
        // whatever the diff result.
        notifyDataSetChanged()
    }
}
