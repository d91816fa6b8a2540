/*
 * Bare holder for a text item binding, with no fields or bind logic.
 */
package app.setas

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBinding

class PlaceholderViewHolder(
    binding: TextItemBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    companion object {}
}
