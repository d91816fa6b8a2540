/*
 * Renders a native ad in one of two layouts, chosen by the remote string wallpaper_detail_native.
 * The same test picks the layout, the types and IDs of two extra required views, and the
 * ViewBindings2 holder that getAdHolder returns. The shared ad views are registered with the
 * NativeAdView and filled from the NativeAd. Null optional assets are hidden, and the result
 * replaces the container's children.
 */
package app.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.ads.events.NativeAdBinder
import app.ui.binding.ViewBindings2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import remoteconfig.RemoteConfigDefaults

object WallpaperDetailNativeRenderer : NativeAdBinder {

    override fun populateAdView(containerView: ViewGroup, nativeAd: NativeAd): Boolean {
        val inflater = LayoutInflater.from(containerView.context)
        // An empty value or "0" selects ad_native_wallpaper_detail_ab. Any other integer, such as
        // "1", selects ad_native_wallpaper_ab. A non-numeric value makes toInt throw
        // NumberFormatException.
        val adView =
            if (RemoteConfigDefaults.getString("wallpaper_detail_native").isEmpty() || RemoteConfigDefaults.getString("wallpaper_detail_native").toInt() == 0) {
                inflater.inflate(R.layout.ad_native_wallpaper_detail_ab, containerView, false)
            } else {
                inflater.inflate(R.layout.ad_native_wallpaper_ab, containerView, false)
            }

        val body = adView.findViewById<TextView>(R.id.adBody)?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adBody)}")
        // adCta is looked up as a Button, so both layouts need a Button there, or a view of a
        // subclass of Button.
        val callToAction = adView.findViewById<Button>(R.id.adCta)?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adCta)}")
        val headline = adView.findViewById<TextView>(R.id.adHeadline)?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adHeadline)}")
        val icon = adView.findViewById<ImageView>(R.id.adIcon)?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adIcon)}")
        // The required CardView has a different ID in each layout: cardView in the detail layout
        // and adIconView in the other. If the chosen one is missing, a NullPointerException is
        // thrown.
        val iv_play = if (RemoteConfigDefaults.getString("wallpaper_detail_native").isEmpty() || RemoteConfigDefaults.getString("wallpaper_detail_native").toInt() == 0) {
            adView.findViewById<CardView>(R.id.cardView)?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.cardView)}")
        } else {
            adView.findViewById<CardView>(R.id.adIconView)?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.adIconView)}")
        }
        // iv_ad is an AppCompatTextView in the detail layout and an ImageView in the other. Both
        // lookups use the same ID.
        val iv_ad = if (RemoteConfigDefaults.getString("wallpaper_detail_native").isEmpty() || RemoteConfigDefaults.getString("wallpaper_detail_native").toInt() == 0) {
            adView.findViewById<AppCompatTextView>(R.id.iv_ad)?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.iv_ad)}")
        } else {
            adView.findViewById<ImageView>(R.id.iv_ad)?: throw NullPointerException("Missing required view with ID: ${adView.resources.getResourceName(R.id.iv_ad)}")
        }

        // Both layouts must have a NativeAdView as their root, or this cast throws
        // ClassCastException.
        val nativeAdView = adView as NativeAdView
        nativeAdView.apply {
            headlineView = headline
            bodyView = body
            callToActionView = callToAction
            iconView = icon
        }

        headline.text = nativeAd.headline

        if (nativeAd.body == null) {
            body.isVisible = false
        } else {
            body.isVisible = true
            body.text = nativeAd.body
        }
        // A null call-to-action hides the button. Otherwise the button shows the ad's text.
        if (nativeAd.callToAction == null) {
            callToAction.isVisible = false
        } else {
            callToAction.isVisible = true
            callToAction.text = nativeAd.callToAction
        }

        val adIcon = nativeAd.icon
        // A null icon hides the ImageView. Otherwise the icon's drawable is shown.
        if (adIcon == null) {
            icon.isVisible = false
        } else {
            icon.setImageDrawable(adIcon.drawable)
            icon.isVisible = true
        }
        // Called after the asset views are assigned, so the SDK sees them when the ad is attached
        // to the view.
        nativeAdView.setNativeAd(nativeAd)

        // The container ends with this ad view as its only child, and the method returns true.
        containerView.removeAllViews()
        containerView.addView(nativeAdView)

        return true
    }

    /**
     * Applies the same empty-or-zero test as populateAdView. This keeps the holder paired with the
     * layout: WallpaperDetailNativeConfig for the detail layout, WallpaperAbNativeConfig
     * otherwise.
     */
    override fun getAdHolder(): ViewBindings2 =
        if (RemoteConfigDefaults.getString("wallpaper_detail_native").isEmpty() || RemoteConfigDefaults.getString("wallpaper_detail_native").toInt() == 0) {
            WallpaperDetailNativeConfig
        } else {
            WallpaperAbNativeConfig
        }

    /**
     * Reports type 3, the same value as CoinsCenterBannerRenderer.
     */
    override fun getAdType(): Int = 3
}
