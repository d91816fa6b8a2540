/*
 * Shows subscription plans as text rows with a checked or unchecked icon, keeping its own copy of
 * the plan list. Each row's text is built from the plan's period name, its price and its period
 * unit; the row at selectedPosition gets the checked icon. Clicks on a row go through
 * ItemClickListener, which receives this adapter and the holder.
 */
package app.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextPairBinding
import app.feed2.ItemClickListener
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.subscribe.Subs

class SubscribeAdapter(val viewModel: SubscriptionViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Subs>()
    /**
     * Index into items of the checked plan; starts at the first row and submitList leaves it
     * unchanged.
     */
    var selectedPosition = 0

    val subsList: List<Subs>
        get() = items

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list
     * show only after the next submit; null clears all rows, and every row is redrawn each time.
     */
    fun submitList(list: List<Subs>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder =
            SubscribeViewHolder(TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The listener is set once per holder, not per bind, so it must read the holder's current
        // position when clicked.
        holder.itemView.setOnClickListener(ItemClickListener(this, holder, 1))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SubscribeViewHolder
        val subscribe = items[position]

        val isChecked = selectedPosition == position
        val icon = if (isChecked) R.drawable.ic_select else R.drawable.ic_select_no
        // period codes: 1 weekly, 2 monthly, 3 quarterly, 4 yearly
        holder.binding.secondText.text = holder.itemView.context.run {
            getString(
                R.string.subscribe_plan,
                when (subscribe.period) {
                    1 -> getString(R.string.weekly)
                    2 -> getString(R.string.monthly)
                    3 -> getString(R.string.quarter)
                    4 -> getString(R.string.yearly)
                    else -> ""
                },
                subscribe.price,
                when (subscribe.period) {
                    1 -> getString(R.string.week)
                    2 -> getString(R.string.month)
                    3 -> getString(R.string.quarterly)
                    4 -> getString(R.string.year)
                    else -> ""
                }
            )
        }
        holder.binding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /**
     * The holder's root view is the binding root, so the click listener set on itemView is
     * attached to the whole row.
     */
    class SubscribeViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {

        }
    }
}
