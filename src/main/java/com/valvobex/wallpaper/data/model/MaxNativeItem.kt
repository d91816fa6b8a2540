/*
 * Puts a native ad holder into the feed as a FeedItem.
 */
package com.valvobex.wallpaper.data.model

import ads.DestroyableAd

data class MaxNativeItem(val nativeAd: DestroyableAd.MaxNativeAdHolder): FeedItem
