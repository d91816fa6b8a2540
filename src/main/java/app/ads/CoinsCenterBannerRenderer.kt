/*
 * Inflates the coins-center banner layout and registers its headline, body, call-to-action and
 * icon views with the NativeAdView. It fills them from the NativeAd, then swaps the result into
 * the container. getAdHolder returns CoinsCenterNativeBannerConfig and getAdType returns 3.
 */
package app.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ads.events.NativeAdBinder
import app.ui.binding.ViewBindings2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object CoinsCenterBannerRenderer : NativeAdBinder {
    override fun populateAdView(
        containerView: ViewGroup,
        nativeAd: NativeAd
    ): Boolean {
        val context = containerView.context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so the view takes layout params from containerView but is added
        // only at the end, after the old children are removed.
        val adView =
            inflater.inflate(R.layout.coins_center_ad_native_banner, containerView, false)

        // If any required child is missing from the layout, a NullPointerException is thrown that
        // names the resource. Nothing has been added to the container at that point.
        val adBody = adView.findViewById<TextView>(R.id.adBody) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adBody)}")
        val adCta = adView.findViewById<TextView>(R.id.adCta) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adCta)}")
        val adHeadline = adView.findViewById<TextView>(R.id.adHeadline) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adHeadline)}")
        val adIcon = adView.findViewById<ImageView>(R.id.adIcon) ?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adIcon)}")

        // The layout's root must be a NativeAdView, or this cast throws ClassCastException.
        val nativeAdView = adView as NativeAdView
        nativeAdView.apply {
            headlineView = adHeadline
            bodyView = adBody
            callToActionView = adCta
            iconView = adIcon
        }

        adHeadline.text = nativeAd.headline

        // When the body is null the view is set to GONE, so an empty TextView takes no space.
        if (nativeAd.body == null) {
            adBody.isVisible = false
        } else {
            adBody.isVisible = true
            adBody.text = nativeAd.body
        }

        val icon = nativeAd.icon
        // A null icon hides the ImageView. Otherwise the icon's drawable is shown.
        if (icon == null) {
            adIcon.isVisible = false
        } else {
            adIcon.setImageDrawable(icon.drawable)
            adIcon.isVisible = true
        }

        // Called after the asset views are assigned, so the SDK sees them when the ad is attached
        // to the view.
        nativeAdView.setNativeAd(nativeAd)

        // Clearing first leaves the ad as the container's only child. The method returns true
        // whenever it gets this far.
        containerView.removeAllViews()
        containerView.addView(nativeAdView)
        return true
    }

    override fun getAdHolder(): ViewBindings2 = CoinsCenterNativeBannerConfig

    override fun getAdType(): Int = 3
}
