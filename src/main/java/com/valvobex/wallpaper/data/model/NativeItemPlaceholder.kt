/*
 * A single stateless FeedItem instance that all uses share.
 */
package com.valvobex.wallpaper.data.model

object NativeItemPlaceholder: FeedItem
