/*
 * Creates the footer row shown while another feed page loads, inflating item_loading_more and
 * wrapping its root in a SingleFrameLayoutBinding.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleFrameLayoutBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class LoadingMoreViewHolder(binding: SingleFrameLayoutBinding) : RecyclerView.ViewHolder(binding.frameRoot) {
    companion object Factory {
        fun create(parent: ViewGroup): LoadingMoreViewHolder {
            // Inflated with attachToRoot false so RecyclerView adds it itself; the root must be a
            // FrameLayout or the cast throws.
            val root = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_more, parent, false) as FrameLayout
            return LoadingMoreViewHolder(SingleFrameLayoutBinding(root))
        }
    }
}
