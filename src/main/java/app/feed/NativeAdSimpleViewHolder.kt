/*
 * RecyclerView holder for a simple native ad card. At construction it registers the binding's
 * media, headline, body, call-to-action and icon views with the NativeAdView.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdBinding2

class NativeAdSimpleViewHolder(val binding: NativeAdBinding2) : RecyclerView.ViewHolder(binding.rootCard) {
    companion object {
        val creator = Creator()
    }

    /**
     * Tells the NativeAdView which child view shows each ad asset.
     */
    init {
        val nativeAdView = binding.nativeAdView

        nativeAdView.mediaView = binding.mediaView
        nativeAdView.headlineView = binding.headlineText
        nativeAdView.bodyView = binding.bodyText
        nativeAdView.callToActionView = binding.callToAction
        nativeAdView.iconView = binding.iconImage
    }

    class Creator {
    }
}
