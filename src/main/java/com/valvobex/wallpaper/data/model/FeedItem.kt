/*
 * Declares a memberless type shared by the items a feed list compares.
 */
package com.valvobex.wallpaper.data.model

interface FeedItem
