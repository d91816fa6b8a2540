/*
 * Feed entry wrapping a Google native ad for the success page.
 */
package app.setas

import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem

internal data class SetWpSuccessNativeAdItem(
    val nativeAd: NativeAd,
) : FeedItem
