/*
 * Binds store offers into RecyclerView rows. Each row shows a description and icon chosen by the
 * adapter-wide storeType, a price button styled by whether coins covers the price, and then either
 * that button, a reward button or a loading bar. storeType and coins are shared by every row, so
 * callers set them before the rows bind, and a later change only shows after a rebind. Both
 * buttons get click listeners built from this adapter and the row position.
 */
package puzzle.store

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crop.ViewClickListener
import app.events.visible
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import items.ItemClickOwner

class StoreItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemClickOwner {

    val items = arrayListOf<StoreItem>()
    /**
     * 1 selects the hint text and icon. Any other value gets the life text and icon.
     */
    var storeType: Int = 1
    /**
     * Balance that each item's price is compared against while binding. Rows that are already
     * bound keep their old styling until they bind again.
     */
    var coins: Int = 0
    override var onItemClick: ((position: Int) -> Unit)? = null

    /**
     * Sets every view state in both branches, because holders are recycled and would otherwise
     * keep a previous row's visibility or background.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = (holder as StoreItemViewHolder)
        val item = items[position]
        val description: String
        val iconId: Int
        val type = storeType
        val userCoins = coins
        val context: Context = h.binding.root.context

        if (type == 1) {
            description = context.getString(R.string.puzzle_store_hint_text, item.amount)
            iconId = 2131231205
        } else {
            description = context.getString(R.string.puzzle_store_life_text, item.amount)
            iconId = 2131231207
        }

        h.binding.tvStoreTitle.text = description
        h.binding.ivStoreAction.setImageResource(iconId)

        h.binding.tvCoinAction.text = item.price?.toString()

        // A price equal to the balance counts as affordable. With 30 coins, a price of 30 gets the
        // bg_layer_shape_70e7c3_0cda92 style and a price of 31 gets bg_layer_shape_c5c5c5_a5a5a5.
        if (item.price <= userCoins) {
            h.binding.tvCoinAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                2131230971,
                0
            )
            h.binding.tvCoinAction.setBackgroundResource(R.drawable.bg_layer_shape_70e7c3_0cda92)
        } else {
            h.binding.tvCoinAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                2131230974,
                0
            )
            h.binding.tvCoinAction.setBackgroundResource(R.drawable.bg_layer_shape_c5c5c5_a5a5a5)
        }

        // While loading, both action buttons are hidden and an indeterminate bar shows, whatever
        // the item type.
        if (item.loading) {
            h.binding.tvCoinAction.visibility = View.GONE
            h.binding.ivRewardAction.visibility = View.GONE
            h.binding.loadingBar.visible()
            h.binding.loadingBar.isIndeterminate = true
        } else {
            // Type 1 shows only the reward button. Every other type shows only the price button.
            if (item.type == 1) {
                //广告
                h.binding.tvCoinAction.visibility = View.GONE
                h.binding.ivRewardAction.visible()
            } else {

                h.binding.ivRewardAction.visibility = View.GONE
                h.binding.tvCoinAction.visible()
            }
            // Hidden explicitly, because a recycled holder may still be showing the bar from a
            // loading row.
            h.binding.loadingBar.visibility = View.GONE
        }

        // Listeners are replaced on every bind, so a recycled holder reports its current position
        // and not an old one.
        h.binding.tvCoinAction.setOnClickListener(CoinActionClickListener(this,position))
        h.binding.ivRewardAction.setOnClickListener(ViewClickListener(this, position, 1))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType is ignored, because every row uses the same layout.
        return StoreItemViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
