/*
 * Holds the title row. create inflates the title layout and wraps its root, which must be an
 * AppCompatTextView, in a binding. The holder keeps no reference to that binding and is never
 * bound to data.
 */
package ui.diy.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextOnlyBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import java.util.Objects

class TitleViewHolder(binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): TitleViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diy_action_title, parent, false)
            Objects.requireNonNull(view, "rootView")
            // The cast throws ClassCastException when the layout root is any other view type.
            return TitleViewHolder(
                TextOnlyBinding(view as AppCompatTextView)
            )
        }
    }
}
