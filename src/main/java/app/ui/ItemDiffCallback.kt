/*
 * Compares Multiple items with equals, both for identity and for content.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil
import com.valvobex.wallpaper.data.model.Multiple

/**
 * 类描述：ListAdapter的DIFF工具类
 */
class ItemDiffCallback : DiffUtil.ItemCallback<Multiple>() {
    override fun areContentsTheSame(oldItem: Multiple, newItem: Multiple): Boolean {
        return oldItem == newItem
    }

    /**
     * Because identity also uses equals, any changed item diffs as a removal plus an insertion,
     * not as an update.
     */
    override fun areItemsTheSame(oldItem: Multiple, newItem: Multiple): Boolean {
        return oldItem == newItem
    }
}
