/*
 * Renders a Google Mobile Ads NativeAd into the ad_set_as layout, which adds a media view to the
 * headline, body, call-to-action and icon. populateAdView inflates the layout detached and checks
 * seven child views in a fixed order. It registers five of them with the NativeAdView, fills them
 * from the ad and makes the result the container's only child. If any child is missing it throws a
 * NullPointerException naming that view. The lifecycle hooks are empty, so the shared instance
 * keeps nothing between ads.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.ads.events.NativeAdBinder
import app.ui.binding.ViewBindings2
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class SetAsNativeAdRenderer : NativeAdBinder {
    override fun getAdType(): Int {
        return 0
    }

    override fun refresh() {
    }

    override fun getAdHolder(): ViewBindings2 {
        return SetAsMaxNativeAdStyle.instance
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }

    /**
     * Returns true once the ad is in place; a missing child view leads to a throw, not a false
     * result.
     */
    override fun populateAdView(
        adContainerView: ViewGroup,
        nativeAd: NativeAd
    ): Boolean {
        // attachToRoot false keeps the layout out of the container until it is fully bound.
        val adLayout = LayoutInflater.from(adContainerView.context)
            .inflate(R.layout.ad_set_as, adContainerView, false)
        // missingId is set before each lookup so the throw reports the first absent view. With
        // adMedia missing, for example, the message names the adMedia resource even though the
        // views checked earlier were found.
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
                        missingId = R.id.adMedia
                        val mediaView = ViewBindings.findChildViewById<MediaView>(adLayout, R.id.adMedia)
                        if (mediaView != null) {
                            missingId = R.id.cardView
                            // cardView and iv_ad only need to exist; neither is registered with
                            // the ad view or changed.
                            if (ViewBindings.findChildViewById<CardView>(adLayout, R.id.cardView) != null) {
                                missingId = R.id.iv_ad
                                if (ViewBindings.findChildViewById<ImageView>(adLayout, R.id.iv_ad) != null) {
                                    // The inflated root must be a NativeAdView, otherwise this
                                    // cast throws ClassCastException.
                                    val nativeAdView = adLayout as NativeAdView
                                    nativeAdView.setMediaView(mediaView)
                                    nativeAdView.setHeadlineView(headlineView)
                                    nativeAdView.setBodyView(bodyView)
                                    nativeAdView.setCallToActionView(ctaView)
                                    nativeAdView.setIconView(iconView)
                                    headlineView.text = nativeAd.getHeadline()
                                    // Without media content the media view stays registered but
                                    // has no content set.
                                    val mediaContent = nativeAd.getMediaContent()
                                    if (mediaContent != null) {
                                        mediaView.setMediaContent(mediaContent)
                                    }
                                    // Body, call to action and icon are optional: a null value
                                    // hides its view instead of showing old content.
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
                                    // Bound only after every asset view is registered and filled.
                                    nativeAdView.setNativeAd(nativeAd)
                                    // Removing old children first makes this ad the container's
                                    // only child.
                                    adContainerView.removeAllViews()
                                    adContainerView.addView(nativeAdView)
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is absent from the inflated layout
        val resourceName = adLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val instance: SetAsNativeAdRenderer = SetAsNativeAdRenderer()
    }
}
