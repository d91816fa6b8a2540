/*
 * Turns a list of drawer items into RecyclerView rows of four kinds. getItemViewType maps each
 * item to a layout resource ID. onCreateViewHolder inflates that layout and checks its child
 * views. onBindViewHolder copies entry titles, icons, click handlers and the about version into
 * the matching holder. Avatar and divider rows carry no data and are left as inflated.
 */
package app.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.AboutItemBinding
import app.databinding.AvatarBinding
import app.databinding.RelativeItemBinding
import app.databinding.SingleViewBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import java.util.Objects

class DrawerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read on every count, type and bind call; it is not copied, so after changing it
     * the adapter needs a notify call before RecyclerView redraws.
     */
    val items = ArrayList<DrawerItem>()

    /**
     * Returns the layout ID itself as the view type, so onCreateViewHolder switches on those same
     * IDs and a new item kind needs a branch in both.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is AvatarItem -> R.layout.drawer_item_avatar
            is DividerItem -> R.layout.drawer_item_divider
            is EntryItem -> R.layout.drawer_item_entry
            is AboutItem -> R.layout.drawer_item_about
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds only entry and about rows, and only when the holder type matches the item; an entry's
     * click listener passes the tapped view to the item's handler, which can read a context from
     * it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is EntryItem -> if (holder is EntryViewHolder) {
                holder.binding.run {
                    val icon = item.icon
                    if (icon != null) {
                        iconView.setImageDrawable(item.icon)
                    }
                    labelText.text = item.title
                    root.setOnClickListener { item.onClick(it) }
                }
            }
            is AboutItem -> if (holder is AboutViewHolder) {
                holder.binding.run {
                    versionText.text = item.version
                }
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each layout is checked for its required child views; the first missing one is reported
        return when (viewType) {
            R.layout.drawer_item_avatar -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.drawer_item_avatar, parent, false)
                // missingId is moved to each view just before it is looked up, so a throw names
                // the first absent one; if avatarIV exists but avatarTV does not, the message
                // names avatarTV.
                var missingId = R.id.avatarIV
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.avatarIV) != null) {
                    missingId = R.id.avatarTV
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.avatarTV) != null) {
                        return AvatarViewHolder(AvatarBinding(view as LinearLayout))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.drawer_item_entry -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.drawer_item_entry, parent, false)
                // arrowIV must exist even though the binding keeps only the icon and name views.
                var missingId = R.id.arrowIV
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.arrowIV) != null) {
                    missingId = R.id.iconIV
                    val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconIV)
                    if (iconView != null) {
                        missingId = R.id.nameTV
                        val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.nameTV)
                        if (nameView != null) {
                            return EntryViewHolder(RelativeItemBinding(view as RelativeLayout, iconView, nameView))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.drawer_item_about -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.drawer_item_about, parent, false)
                // The about layout must contain icon, name and version views, but only versionTV
                // is passed into the binding that onBindViewHolder writes.
                var missingId = R.id.iconIV
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iconIV) != null) {
                    missingId = R.id.nameTV
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.nameTV) != null) {
                        missingId = R.id.versionTV
                        val versionView = ViewBindings.findChildViewById<TextView>(view, R.id.versionTV)
                        if (versionView != null) {
                            return AboutViewHolder(AboutItemBinding(view as RelativeLayout, versionView))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Reached for the divider layout ID and for any view type not matched above, so
                // every unknown type becomes a divider row.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.drawer_item_divider, parent, false)
                Objects.requireNonNull(view, "rootView")
                DividerViewHolder(SingleViewBinding(view))
            }
        }
    }
}
