/*
 * Wraps a ConstraintRootBinding row and keeps a mutable CoinsCenterViewModel reference that is
 * null until someone sets it.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.coins.CoinsCenterViewModel
import app.databinding.ConstraintRootBinding

class NativeAdHolder(
    val binding: ConstraintRootBinding
) : RecyclerView.ViewHolder(binding.rootLayout){
    var nativeAd: CoinsCenterViewModel? = null

    companion object
}
