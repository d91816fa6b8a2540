/*
 * Singleton FeedItem that carries no data of its own.
 */
package app.setas

import com.valvobex.wallpaper.data.model.FeedItem

object EmptyFeedItem : FeedItem
