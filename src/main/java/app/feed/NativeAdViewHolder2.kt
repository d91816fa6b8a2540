/*
 * RecyclerView holder for a native ad in the wallpaper feed. The Factory inflates the ad layout
 * and checks each required child view before it builds the binding. The constructor then registers
 * the asset views with the NativeAdView. bindNativeAd fills those views from a loaded NativeAd and
 * finally attaches the ad, so the holder must be created before any ad is bound.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.NativeAdBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class NativeAdViewHolder2(val binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.cardRoot) {
    companion object {
        val factory = Factory()
    }

    /**
     * Registering the asset views here means every later bind reuses the same mapping.
     */
    init {

        val nativeAdView = binding.nativeAdView

        nativeAdView.mediaView = binding.mediaView
        nativeAdView.headlineView = binding.headlineText
        nativeAdView.bodyView = binding.bodyText
        nativeAdView.callToActionView = binding.callToActionText
        nativeAdView.iconView = binding.iconImage
    }

    /**
     * Fills the asset views from the ad. Optional assets that are absent hide their view, and
     * present ones make it visible again, because a recycled holder may still hold the previous
     * ad's state.
     */
    fun bindNativeAd(nativeAd: NativeAd) {
        binding.headlineText.text = nativeAd.headline

        // Media is center-cropped to fill the card, and set only when the ad carries media
        // content.
        binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        nativeAd.mediaContent?.let { mediaContent ->
            binding.mediaView.setMediaContent(mediaContent)
        }

        // A null body hides the text view entirely. Setting it to GONE also removes its space from
        // the layout.
        if (nativeAd.body == null) {
            binding.bodyText.visibility = View.GONE
        } else {
            binding.bodyText.visibility = View.VISIBLE
            binding.bodyText.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            binding.callToActionText.visibility = View.GONE
        } else {
            binding.callToActionText.visibility = View.VISIBLE
            binding.callToActionText.text = nativeAd.callToAction
        }
        // A missing icon hides the image view. Otherwise the icon's drawable is shown.
        val nativeAdIcon = nativeAd.icon;
        if (nativeAdIcon == null) {
            binding.iconImage.visibility = View.GONE
        } else {
            binding.iconImage.setImageDrawable(nativeAdIcon.drawable)
            binding.iconImage.visibility = View.VISIBLE
        }
        // The ad is attached only after all asset views are populated.
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    class Factory {
        /**
         * Inflates the card without attaching it to the parent. It then looks up each required
         * child in a fixed order.
         */
        fun create(parentView: ViewGroup): NativeAdViewHolder2 {
            val layoutInflater = LayoutInflater.from(parentView.context)
            val view = layoutInflater.inflate(R.layout.ad_native_wallpaper_feed, parentView, false)
            // missingId always names the view about to be looked up. When a lookup fails, the
            // nesting falls through with that id still set, and it is reported below.
            var missingId = R.id.adBody
            val adBody = ViewBindings.findChildViewById<TextView>(view, R.id.adBody)
            if (adBody != null) {
                missingId = R.id.adCta
                val adCta = ViewBindings.findChildViewById<TextView>(view, R.id.adCta)
                if (adCta != null) {
                    missingId = R.id.adHeadline
                    val adHeadline = ViewBindings.findChildViewById<TextView>(view, R.id.adHeadline)
                    if (adHeadline != null) {
                        missingId = R.id.adIcon
                        val adIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.adIcon)
                        if (adIcon != null) {
                            // The inflated root is cast to CardView. Any other root type makes
                            // this cast throw.
                            val cardRoot = view as CardView
                            missingId = R.id.adMedia
                            val adMedia = ViewBindings.findChildViewById<MediaView>(view, R.id.adMedia)
                            if (adMedia != null) {
                                missingId = R.id.adView
                                val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.adView)
                                if (adView != null) {
                                    missingId = R.id.cardView
                                    // The cardView child is only checked for presence. The root
                                    // card is passed in both card positions of the binding.
                                    if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView) != null) {
                                        return NativeAdViewHolder2(
                                            NativeAdBinding(
                                                cardRoot,
                                                adBody,
                                                adCta,
                                                adHeadline,
                                                adIcon,
                                                cardRoot,
                                                adMedia,
                                                adView
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. It throws with the resource name of the
            // first missing view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
