/*
 * Shows PhotoItem rows as plain TextViews built in code. submitList copies a list into items and
 * redraws everything. Each view's click listener looks up the item at its current position and
 * hands it to onItemClick.
 */
package diyphoto

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.diy.PhotoItem

/**
 * The photo screen's row of items: each shows its text under its drawable, and a tap reports the
 * item and its position.
 */
class PhotoAdapter : RecyclerView.Adapter<PhotoAdapter.ItemViewHolder>() {

    /**
     * This is the adapter's own copy; submitList fills it, and positions index into it.
     */
    val items = ArrayList<PhotoItem>()
    var onItemClick: ((item: PhotoItem, position: Int) -> Unit)? = null

    /**
     * The list is replaced in full and redrawn, with no per-item diff.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<PhotoItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // RecyclerView.LayoutParams are set because the view is created without a parent
            // layout.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val holder = ItemViewHolder(view)
        // The position is read at click time, so moved rows report where they are now.
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A row that was just removed reports NO_POSITION until the next layout, so that tap
            // is dropped. A null onItemClick ignores taps.
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(items[position], position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // Holders are reused, so both the text and the drawable are set on every bind. This
        // replaces whatever a previous item left behind.
        holder.textView.text = item.text
        // The drawable goes in the top slot at its intrinsic size. A null srcCompat shows no
        // drawable.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, item.srcCompat, null, null)
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
