/*
 * Holds the binding for the album-picker tile that ChoseBgAdapter creates for view type 1.
 */
package app.diy.chose

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RatioLayoutBinding

class AlbumViewHolder(val binding: RatioLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
