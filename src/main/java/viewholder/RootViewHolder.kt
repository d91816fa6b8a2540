/*
 * Wraps an ItemBindingBase as a view holder rooted at its root view.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBindingBase

class RootViewHolder(
    val binding: ItemBindingBase
) : RecyclerView.ViewHolder(binding.root){
    companion object
}
