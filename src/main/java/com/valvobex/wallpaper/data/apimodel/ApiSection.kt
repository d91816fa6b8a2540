/*
 * Turns server sections into one flat feed list. The list version gives each section a layout
 * number that cycles from 1 to 5. Each section then adds an optional title row followed by its
 * items, and every big native ad entry becomes the shared NativeItemPlaceholder.
 */
package com.valvobex.wallpaper.data.apimodel

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem

data class ApiSection(val grid: Int,
                        val items: List<ApiItem>,
                        val key: String,
                        val layout: Int,
                        val title: String?)

fun List<ApiSection>.toFeedItems(isSupportParallax: Boolean): List<FeedItem> {
    val list = mutableListOf<FeedItem>()
    var layout = 1
    for (section in this) {
        list.addAll(section.toFeedItems(isSupportParallax, layout))
        layout++
        if (layout > 5) layout = 1
    }
    return list
}

fun ApiSection.toFeedItems(
        isSupportParallax: Boolean, layout: Int
): List<FeedItem> {
    val items = mutableListOf<FeedItem>()
    val placeholder = toSectionItem(layout)
    // A null or blank title adds no header row, but the placeholder is still passed to
    // toWallpaper.
    placeholder.takeIf { !it.title.isNullOrBlank() }?.let {
        items.add(it)
    }
    for (apiItem in this.items) {
        if (apiItem.type == BIG_NATIVE_AD_TYPE) {
            items.add(NativeItemPlaceholder)
        } else {
            toWallpaper(apiItem, placeholder, isSupportParallax)?.let {
                items.add(it)
            }
        }
    }
    return items
}

fun ApiSection.toSectionItem(layout: Int): SectionItem {
    return SectionItem(key, title, grid, layout)
}
