/*
 * Wraps a ViewModelBindingBase as a view holder, using its root as the row view.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewModelBindingBase

class ImageItemHolder(
    val binding: ViewModelBindingBase
) : RecyclerView.ViewHolder(binding.root){
    companion object
}
