/*
 * Holds a row that shows a Google native ad in the coins center banner layout. Adapters create it
 * through from, which inflates the row layout, and then call bindAdView to fill it.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.CoinsCenterBannerRenderer
import com.google.android.gms.ads.nativead.NativeAd
import app.databinding.CoinsCenterNativeAdBinding

class ListItemHolder(val binding: CoinsCenterNativeAdBinding) : RecyclerView.ViewHolder(binding.rootLayout){
    /** Shows the ad in the row's frame through the coins center banner renderer. */
    fun bindAdView(nativeAd: NativeAd) {
        CoinsCenterBannerRenderer.populateAdView(binding.rootLayout, nativeAd)
    }

    companion object {
        fun from(parent: ViewGroup): ListItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false leaves the parent only supplying layout params, so the RecyclerView
            // adds the row itself.
            return ListItemHolder(CoinsCenterNativeAdBinding.inflate(inflater, parent, false))
        }
    }
}
