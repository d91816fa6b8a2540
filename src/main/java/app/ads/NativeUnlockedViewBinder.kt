/*
 * Renders an AdMob native ad into the unlocked-view card; AdInitJob registers it under
 * unlock_success_page_native and my_native. populateAdView inflates the card and requires every
 * asset view. It registers the assets with the NativeAdView and fills them from the ad, hiding
 * optional assets the ad lacks. It then replaces the container's content with the card and returns
 * true. getAdHolder points at NativeUnlockedMaxViewConfig, and the lifecycle hooks do nothing.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.ads.events.NativeAdBinder
import app.ui.binding.ViewBindings2
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object NativeUnlockedViewBinder : NativeAdBinder {
    override fun getAdType(): Int {
        return 0
    }

    override fun getAdHolder(): ViewBindings2 {
       return NativeUnlockedMaxViewConfig
    }

    override fun refresh() {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {

    }

    override fun populateAdView(container: ViewGroup, nativeAd: NativeAd): Boolean {
        // Inflated with attachToRoot false so the card joins the container only after it is fully
        // bound.
        val root = LayoutInflater.from(container.context)
            .inflate(R.layout.ad_native_unlocked_view, container, false)

        // 绑定各组件
        val bodyView = ViewBindings.findChildViewById<TextView>(root, R.id.adBody)
            ?: throw missingView(root, R.id.adBody)
        // A missing asset view throws a NullPointerException naming the resource, so a layout
        // change fails here at bind time.
        val ctaView = ViewBindings.findChildViewById<TextView>(root, R.id.adCta)
            ?: throw missingView(root, R.id.adCta)
        val headlineView = ViewBindings.findChildViewById<TextView>(root, R.id.adHeadline)
            ?: throw missingView(root, R.id.adHeadline)
        val iconView = ViewBindings.findChildViewById<ImageView>(root, R.id.adIcon)
            ?: throw missingView(root, R.id.adIcon)
        // The layout root must be a CardView, otherwise this cast throws ClassCastException.
        val cardView = root as CardView
        val mediaView = ViewBindings.findChildViewById<MediaView>(root, R.id.adMedia)
            ?: throw missingView(root, R.id.adMedia)
        val adView = ViewBindings.findChildViewById<NativeAdView>(root, R.id.adView)
            ?: throw missingView(root, R.id.adView)
        // rlAdInfo is only checked for presence and not used further.
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rlAdInfo)
            ?: throw missingView(root, R.id.rlAdInfo)

        // Asset views are assigned before setNativeAd so the ad view already knows them when the
        // ad is attached.
        adView.apply {
            this.mediaView = mediaView
            this.headlineView = headlineView
            this.bodyView = bodyView
            this.callToActionView = ctaView
            this.iconView = iconView
        }

        // 填充内容
        headlineView.text = nativeAd.headline
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        // setMediaContent is skipped when the ad has no media content.
        nativeAd.mediaContent?.let{ mediaContent ->
            mediaView.setMediaContent(mediaContent);
        }

        // Body, call to action and icon are optional: each is hidden when null and shown with its
        // value otherwise, while the headline is always set.
        if (nativeAd.body == null) {
            bodyView.visibility = View.GONE;
        } else {
            bodyView.visibility = View.VISIBLE;
            bodyView.text = nativeAd.body;
        }

        if (nativeAd.callToAction == null) {
            ctaView.visibility = View.GONE;
        } else {
            ctaView.visibility = View.VISIBLE;
            ctaView.text = nativeAd.callToAction;
        }

        val icon = nativeAd.icon
        if (icon == null) {
            iconView.visibility = View.GONE;
        } else {
            iconView.setImageDrawable(icon.drawable);
            iconView.visibility = View.VISIBLE;
        }

        adView.setNativeAd(nativeAd)

        // Any earlier view in the container is removed first, so it holds only this card.
        container.removeAllViews()
        container.addView(cardView)

        return true
    }

    /**
     * Returns rather than throws so callers can write ?: throw; getResourceName gives the full
     * package:type/name of the ID.
     */
    private fun missingView(root: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
