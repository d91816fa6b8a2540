/*
 * Inflates the placeholder item layout, without attaching it to the parent, and wraps its root in
 * a binding that holds only that view. The result is a RecyclerView holder that binds no data.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewOnlyBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import java.util.Objects

class PlaceholderViewHolder(
    binding: ViewOnlyBinding,
) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        val factory = Creator()
    }

    class Creator {
        fun create(
            parent: ViewGroup,
        ): PlaceholderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val root = layoutInflater.inflate(R.layout.item_placeholder, parent, false)
            // Fails fast with the message "rootView" if inflation returned null, before the
            // binding is built.
            Objects.requireNonNull(root, "rootView")
            val viewOnlyBinding = ViewOnlyBinding(root)
            return PlaceholderViewHolder(viewOnlyBinding)
        }
    }

}
