/*
 * Callback for a tapped RecyclerView row, given its holder and position.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

interface OnItemClickListener {
    fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
}
