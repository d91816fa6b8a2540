/*
 * Wraps a ratio card binding in a RecyclerView holder; the companion factory inflates that card
 * layout with the parent's context and passes the parent to inflate.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RatioCardItemBinding

class DiyViewHolder(
    val binding: RatioCardItemBinding
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DiyViewHolder {
            val binding = RatioCardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return DiyViewHolder(binding)
        }
    }

}
