package app.setas

import ads.DestroyableAd
import com.valvobex.wallpaper.data.model.FeedItem

// Feed item that wraps a MAX native ad for the success page
data class SetWpSuccessMaxNativeAdItem(
    val nativeAd: DestroyableAd.MaxNativeAdHolder,
) : FeedItem
