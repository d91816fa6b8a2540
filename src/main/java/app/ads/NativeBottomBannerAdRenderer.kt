/*
 * Renders a Google Mobile Ads NativeAd into a compact bottom-banner layout with headline, body,
 * call-to-action and icon views and no media view. populateAdView inflates the layout, looks up
 * each required child and registers it with the NativeAdView. It then fills the children from the
 * ad and swaps the result into the container. The hooks refresh, pause, resume and destroy do
 * nothing, so the renderer keeps no per-ad state and one shared instance serves every caller.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ads.events.NativeAdBinder
import app.ui.binding.ViewBindings2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class NativeBottomBannerAdRenderer : NativeAdBinder {
    /**
     * Reports type 3 to callers that tell renderers apart by number.
     */
    override fun getAdType(): Int {
        return 3
    }

    override fun refresh() {
    }

    override fun getAdHolder(): ViewBindings2 {
        return BottomBannerMaxNativeConfig
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }

    /**
     * Returns true after the ad is placed; it never returns false and instead throws when a child
     * view is missing.
     */
    override fun populateAdView(
        adContainerView: ViewGroup,
        nativeAd: NativeAd
    ): Boolean {
        // Inflated with attachToRoot false, so the layout joins the container only after every
        // view is filled.
        val adLayout = LayoutInflater.from(adContainerView.context)
            .inflate(R.layout.ad_native_bottom_banner, adContainerView, false)
        // missingId is moved forward just before each lookup, so a null result leaves it naming
        // the absent view. For example, if adCta is missing it still holds R.id.adCta when the
        // throw below runs.
        var missingId = R.id.adBody
        val bodyView = ViewBindings.findChildViewById<TextView>(adLayout, R.id.adBody)
        if (bodyView != null) {
            missingId = R.id.adCta
            val ctaView = ViewBindings.findChildViewById<TextView>(adLayout, R.id.adCta)
            if (ctaView != null) {
                missingId = R.id.adHeadline
                val headlineView = ViewBindings.findChildViewById<TextView>(adLayout, R.id.adHeadline)
                if (headlineView != null) {
                    missingId = R.id.adIcon
                    val iconView = ViewBindings.findChildViewById<ImageView>(adLayout, R.id.adIcon)
                    if (iconView != null) {
                        // The layout root must be a NativeAdView, or this cast throws
                        // ClassCastException.
                        val nativeAdView = adLayout as NativeAdView
                        nativeAdView.setHeadlineView(headlineView)
                        nativeAdView.setBodyView(bodyView)
                        nativeAdView.setCallToActionView(ctaView)
                        nativeAdView.setIconView(iconView)
                        headlineView.text = nativeAd.getHeadline()
                        // Body, call to action and icon are optional assets: a null value hides
                        // its view instead of leaving old text or an old image showing.
                        if (nativeAd.getBody() == null) {
                            bodyView.visibility = View.GONE
                        } else {
                            bodyView.visibility = View.VISIBLE
                            bodyView.text = nativeAd.getBody()
                        }
                        if (nativeAd.getCallToAction() == null) {
                            ctaView.visibility = View.GONE
                        } else {
                            ctaView.visibility = View.VISIBLE
                            ctaView.text = nativeAd.getCallToAction()
                        }
                        val icon = nativeAd.getIcon()
                        if (icon == null) {
                            iconView.visibility = View.GONE
                        } else {
                            iconView.setImageDrawable(icon.getDrawable())
                            iconView.visibility = View.VISIBLE
                        }
                        // Called after all asset views are registered and filled, so the ad is
                        // bound to the finished view set.
                        nativeAdView.setNativeAd(nativeAd)
                        // Clearing first leaves the new ad as the container's only child and
                        // replaces any earlier ad.
                        adContainerView.removeAllViews()
                        adContainerView.addView(nativeAdView)
                        return true
                    }
                }
            }
        }
        // A required child view is absent from the inflated layout
        val resourceName = adLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val instance: NativeBottomBannerAdRenderer = NativeBottomBannerAdRenderer()
    }
}
