/*
 * Renders a native ad that includes a MediaView. It inflates the layout, registers the media,
 * headline, body, call-to-action and icon views with the NativeAdView, and fills each one from the
 * NativeAd. Optional assets that are null are hidden. The finished view then replaces the
 * container's children. getAdHolder returns MediaViewMaxNativeConfig and getAdType returns 1.
 */
package app.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ads.events.NativeAdBinder
import app.ui.binding.ViewBindings2
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object MediaViewNativeRenderer : NativeAdBinder {

    override fun populateAdView(containerView: ViewGroup, nativeAd: NativeAd): Boolean {
        val context = containerView.context
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, so nothing reaches the container until every lookup and
        // binding below has succeeded.
        val adView =
            inflater.inflate(
                R.layout.ad_native_with_media_view,
                containerView,
                false,
            )
        val adBody = adView.findViewById<TextView>(R.id.adBody) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adBody)}")
        val adCta = adView.findViewById<TextView>(R.id.adCta) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adCta)}")
        val adHeadline = adView.findViewById<TextView>(R.id.adHeadline) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adHeadline)}")
        val adIcon = adView.findViewById<ImageView>(R.id.adIcon) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adIcon)}")
        // adMedia is required as well. A layout without it throws a NullPointerException that
        // names the resource.
        val adMedia = adView.findViewById<MediaView>(R.id.adMedia) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adMedia)}")

        // The layout's root must be a NativeAdView, or this cast throws ClassCastException.
        val nativeAdView = adView as NativeAdView
        nativeAdView.apply {
            mediaView = adMedia
            headlineView = adHeadline
            bodyView = adBody
            callToActionView = adCta
            iconView = adIcon
        }

        adHeadline.text = nativeAd.headline
        // With no media content, the MediaView keeps its state from the layout and stays
        // registered as mediaView.
        nativeAd.mediaContent?.let {
            adMedia.setMediaContent(it)
        }

        if (nativeAd.body == null) {
            adBody.isVisible = false
        } else {
            adBody.isVisible = true
            adBody.text = nativeAd.body
        }
        // A null call-to-action hides the button. Otherwise its text is taken from the ad.
        if (nativeAd.callToAction == null) {
            adCta.isVisible = false
        } else {
            adCta.isVisible = true
            adCta.text = nativeAd.callToAction
        }

        val icon = nativeAd.icon
        if (icon == null) {
            adIcon.isVisible = false
        } else {
            adIcon.setImageDrawable(icon.drawable)
            adIcon.isVisible = true
        }

        // Called after every asset view is assigned, so the SDK sees them when the ad is attached
        // to the view.
        nativeAdView.setNativeAd(nativeAd)

        // The container ends with the ad as its only child. The method returns true whenever it
        // gets this far.
        containerView.removeAllViews()
        containerView.addView(nativeAdView)
        return true
    }

    override fun getAdHolder(): ViewBindings2 = MediaViewMaxNativeConfig

    override fun getAdType(): Int = 1
}
