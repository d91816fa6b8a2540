/*
 * Holds the view binding for one store row. create inflates item_puzzle_store and binds it into a
 * new holder.
 */
package puzzle.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StoreItemBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class StoreItemViewHolder(val binding: StoreItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): StoreItemViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself. parent is still
            // passed so the row gets its layout params.
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_puzzle_store, parent, false)
            val binding = StoreItemBinding.bind(rootView)
            return StoreItemViewHolder(binding)
        }
    }
}
