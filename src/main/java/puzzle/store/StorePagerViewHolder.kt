/*
 * Holds the binding for one store page. create inflates item_store_pager and binds it into a new
 * holder.
 */
package puzzle.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StoreListBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class StorePagerViewHolder(val binding: StoreListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): StorePagerViewHolder {
            // Not attached to parent because RecyclerView adds the page view itself. parent still
            // supplies the layout params.
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_store_pager, parent, false)
            val binding = StoreListBinding.bind(rootView)
            return StorePagerViewHolder(binding)
        }
    }
}
