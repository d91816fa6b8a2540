/*
 * Wraps a Google Mobile Ads native ad as an ad list item.
 */
package app.coins

import com.google.android.gms.ads.nativead.NativeAd

class GoogleNativeAd(val nativeAd: NativeAd) : AdListItem
