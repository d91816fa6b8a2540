/*
 * Builds and binds the two kinds of native ad row on the success page. One is an inflated card
 * filled from a Google Mobile Ads NativeAd. The other is a bare frame that adopts a
 * DestroyableAd.MaxNativeAdHolder's ready-made view.
 */
package app.setas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import ads.DestroyableAd
import app.databinding.ContainerBinding
import app.databinding.NativeAdBinding2
import app.feed.BindingViewHolder
import app.feed.NativeAdSimpleViewHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/** The success page's native ad card (view type 18). */
fun NativeAdSimpleViewHolder.Creator.create(parent: ViewGroup): NativeAdSimpleViewHolder {
    // The layout's root must be a CardView, or this cast throws.
    val root = LayoutInflater.from(parent.context).inflate(R.layout.set_wp_success_native_ad, parent, false) as CardView
    // requireViewById throws if any of these ids is missing, so a layout change fails here at
    // once.
    val binding = NativeAdBinding2(
        root,
        root.requireViewById<TextView>(R.id.adHeadline),
        root.requireViewById<TextView>(R.id.adBody),
        root.requireViewById<TextView>(R.id.adCta),
        root.requireViewById<ImageView>(R.id.adIcon),
        root.requireViewById<CardView>(R.id.cardView),
        root.requireViewById<MediaView>(R.id.adMedia),
        root.requireViewById<NativeAdView>(R.id.nativeAdView),
    )
    return NativeAdSimpleViewHolder(binding)
}

/** Fills the card's assets; absent optional assets are hidden, as in the feed's ad card. */
fun NativeAdSimpleViewHolder.bindAd(nativeAd: NativeAd) {
    binding.headlineText.text = nativeAd.headline
    // Media is cropped to fill its box, and it is set only when the ad has media.
    binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
    nativeAd.mediaContent?.let { binding.mediaView.setMediaContent(it) }
    binding.bodyText.visibility = if (nativeAd.body == null) View.GONE else View.VISIBLE
    // Text is set even when null, which clears an earlier ad's text on a reused card.
    binding.bodyText.text = nativeAd.body
    binding.callToAction.visibility = if (nativeAd.callToAction == null) View.GONE else View.VISIBLE
    binding.callToAction.text = nativeAd.callToAction
    val icon = nativeAd.icon
    // A null icon clears the image and hides the view.
    binding.iconImage.setImageDrawable(icon?.drawable)
    binding.iconImage.visibility = if (icon == null) View.GONE else View.VISIBLE
    // setNativeAd comes after the assets are filled, as the Mobile Ads SDK expects.
    binding.nativeAdView.setNativeAd(nativeAd)
}

/** A frame that takes the MAX native ad's own view (view type 19). */
fun BindingViewHolder.Companion.create(parent: ViewGroup): BindingViewHolder {
    // The outer frame spans the width and wraps its height; the content frame fills its width.
    val root = FrameLayout(parent.context)
    root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val content = FrameLayout(parent.context)
    root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    return BindingViewHolder(ContainerBinding(root, content))
}

/** Moves the ad's view into this holder's frame, out of any parent it was shown in before. */
fun BindingViewHolder.bindAd(ad: DestroyableAd.MaxNativeAdHolder) {
    // The ad view leaves its old parent first, since addView throws for a view that already has
    // one.
    val container = binding.contentFrame
    (ad.nativeAdView.parent as? ViewGroup)?.removeView(ad.nativeAdView)
    // Drops any earlier ad shown in this frame.
    container.removeAllViews()
    container.addView(ad.nativeAdView)
    ad.nativeAdView.isVisible = true
    container.isVisible = true
}
