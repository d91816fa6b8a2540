/*
 * Wraps a ViewModelDataBinding as a RecyclerView view holder whose row is the binding's root.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewModelDataBinding

class FooterItemHolder(
    val binding: ViewModelDataBinding
) : RecyclerView.ViewHolder(binding.root){
    companion object
}
