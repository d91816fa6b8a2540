/*
 * Compares ad list items for a RecyclerView differ, matching items by reference and their contents
 * by equality.
 */
package app.coins

import androidx.recyclerview.widget.DiffUtil

object AdItemDiffCallback : DiffUtil.ItemCallback<AdListItem>() {
    override fun areItemsTheSame(oldItem: AdListItem, newItem: AdListItem): Boolean {
        // An equal but separate instance counts as a different item, so it is rebound as new.
        return oldItem === newItem
    }
    override fun areContentsTheSame(oldItem: AdListItem, newItem: AdListItem): Boolean {
        return oldItem == newItem
    }
}
