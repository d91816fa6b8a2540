/*
 * RecyclerView holder for a section header, built with data binding. bindSection pushes the item
 * into the binding and adds a leading drawable to the title.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionItemBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.SectionItem

class SectionTitleViewHolder(
    val binding: SectionItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val creator = Creator()
    }

    class Creator {
        fun create(parent: ViewGroup): SectionTitleViewHolder {
            val b = DataBindingUtil.inflate<SectionItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.section_title_item,
                parent,
                false,
            )
            return SectionTitleViewHolder(b)
        }
    }

    /**
     * Running executePendingBindings applies the item at once rather than on the next frame, so
     * the title is correct before layout. The leading drawable is set on the start side, with no
     * end, top or bottom drawables.
     */
    fun bindSection(item: SectionItem) {
        binding.setItem(item)
        binding.executePendingBindings()
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.section_title_leading, 0, 0, 0
        )
    }
}
