/*
 * Holds the binding for an image card; its item view is the card root.
 */
package app.diy.chose

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RatioCardItemBinding

class ImageViewHolder(val binding: RatioCardItemBinding): RecyclerView.ViewHolder(binding.cardRoot) {
    companion object
}
