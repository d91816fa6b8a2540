package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoinsCenterNativeAdMaxBinding

/**
 * Root comes from binding.rootLayout rather than binding.root.
 */
class WallpaperItemHolder(
    val binding: CoinsCenterNativeAdMaxBinding
) : RecyclerView.ViewHolder(binding.rootLayout){
    companion object
}
