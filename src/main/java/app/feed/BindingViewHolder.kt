/*
 * Holds a ContainerBinding, using its rootLayout as the recycled item view.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContainerBinding

class BindingViewHolder(val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object
}
