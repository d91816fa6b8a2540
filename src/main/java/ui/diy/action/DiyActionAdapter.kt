/*
 * Chooses and binds the rows of the action list: view type 1 gets a title holder, every other type
 * an item holder.
 */
package ui.diy.action

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseListAdapter
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.DiyActionItem

class DiyActionAdapter :
    BaseListAdapter() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> TitleViewHolder.create(parent)
            else -> ItemViewHolder.create(parent)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Multiple?) {
        // Only item rows are bound; title rows keep the text from their layout.
        when {
            holder is ItemViewHolder -> {
                // The cast expects item rows to carry a DiyActionItem, and a null or other model
                // throws here.
                holder.bind(data as DiyActionItem)
            }
        }
    }

}
