/*
 * Holds a row that shows a Max native ad view taken from a DestroyableAd holder. from inflates the
 * row layout without attaching it, and bindAd moves the holder's prebuilt ad view into that row.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.DestroyableAd
import app.databinding.CoinsCenterNativeAdMaxBinding

class WallpaperItemHolder(
    val binding: CoinsCenterNativeAdMaxBinding
) : RecyclerView.ViewHolder(binding.rootLayout){
    /** Moves the loaded ad's view into the row's frame, leaving only that view in it. */
    fun bindAd(adHolder: DestroyableAd.MaxNativeAdHolder) {
        // A view can have only one parent, and addView throws on a view that already has one, so
        // the ad view is first taken out of any earlier parent.
        val adView = adHolder.nativeAdView
        (adView.parent as? ViewGroup)?.removeView(adView)
        // Clearing the frame drops whatever a recycled row showed before, so only this ad view
        // remains.
        binding.rootLayout.removeAllViews()
        binding.rootLayout.addView(adView)
    }

    companion object {
        fun from(parent: ViewGroup): WallpaperItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            return WallpaperItemHolder(CoinsCenterNativeAdMaxBinding.inflate(inflater, parent, false))
        }
    }
}
