/*
 * Wraps a ListBinding as a view holder rooted at the binding's root.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding

class RootItemHolder(
    val binding: ListBinding
) : RecyclerView.ViewHolder(binding.root){
    companion object
}
