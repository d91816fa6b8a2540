/*
 * Stateless singleton FeedItem, so every reference in the feed is the same instance.
 */
package com.valvobex.wallpaper.data.model

object FeedLoadingMore : FeedItem
