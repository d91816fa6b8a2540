package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoinsCenterNativeAdBinding

/**
 * Root comes from binding.rootLayout rather than binding.root.
 */
class ListItemHolder(val binding: CoinsCenterNativeAdBinding) : RecyclerView.ViewHolder(binding.rootLayout){
    companion object
}
