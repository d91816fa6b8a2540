package app.coins

import ads.DestroyableAd

/**
 * List item wrapping a Max native ad holder.
 */
class WrappedNativeAd(val nativeAd: DestroyableAd.MaxNativeAdHolder) : AdListItem
