/*
 * Holds one action row. create inflates the item layout, looks up its three child views and wraps
 * them in a binding, throwing if any view is missing. bind then copies an item's label and
 * drawables onto those views, and a recycled holder can be bound again and again.
 */
package ui.diy.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CardItemBinding2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.DiyActionItem

class ItemViewHolder(val binding: CardItemBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: DiyActionItem) {
        // bgDrawable replaces the icon's background, while iconDrawable becomes the badge's image
        // content.
        binding.icon.background = data.bgDrawable
        binding.label.text = data.text
        binding.badge.setImageDrawable(data.iconDrawable)
    }

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diy_action, parent, false)
            // Id reported when the matching view is missing from the layout
            var missingId = R.id.iv_action
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_action)
            // Views are checked in a fixed order, and missingId moves to the next id before each
            // lookup, so the exception names the first view not found.
            if (icon != null) {
                missingId = R.id.iv_action_state
                val badge = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_action_state)
                if (badge != null) {
                    missingId = R.id.tv_action
                    val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_action)
                    if (label != null) {
                        // The layout root must be a CardView, or the cast throws
                        // ClassCastException.
                        return ItemViewHolder(CardItemBinding2(view as CardView, icon, badge, label))
                    }
                }
            }
            // Only reached when one of the three lookups returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
