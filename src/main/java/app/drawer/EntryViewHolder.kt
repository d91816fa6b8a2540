/*
 * Holds the entry-row binding whose icon, label and root the adapter fills.
 */
package app.drawer

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RelativeItemBinding

class EntryViewHolder(val binding: RelativeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
