/*
 * Maps raw API items into wallpaper models. toWallpaper rejects items that lack a key, title,
 * thumbnail or content. It normalizes the lock and picks a subclass from the numeric type when
 * that type's media is present. Otherwise it falls back to a plain Wallpaper of type 0 and records
 * the API type in originType. The extension version builds a placeholder section from the item's
 * own key and title.
 */
package com.valvobex.wallpaper.data.apimodel

import com.valvobex.wallpaper.data.model.Author
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.Lock
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper

data class ApiItem(
    val content: ApiContent?,
    val key: String?,
    val microThumb: String?,
    val thumbUrl: String?,
    val title: String?,
    val author: ApiAuthor?,
    val lock: ApiLock?,
    val type: Int,
)

const val BIG_NATIVE_AD_TYPE = 11

fun ApiItem.toWallpaper(isSupportParallax: Boolean): Wallpaper? {
    // For an item with no real section, the placeholder SectionItem reuses the item's key and
    // title, with 1 and 1 for its last two arguments.
    val placeholder = SectionItem(key.orEmpty(), title.orEmpty(), 1, 1)
    return toWallpaper(this, placeholder, isSupportParallax)
}

fun toWallpaper(item: ApiItem, section: SectionItem, isSupportParallax: Boolean): Wallpaper? {
    // A missing key, title, thumbUrl or content yields null, so callers must skip such items;
    // microThumb and author may be null.
    val wId = item.key ?: return null
    val wTitle = item.title ?: return null
    val wThumbUrl = item.thumbUrl ?: return null
    val wContent = item.content ?: return null
    val wImageUrl = wContent.imageUrl
    val wVideoUrl = wContent.videoUrl
    val wParallaxImageUrl = wContent.parallaxImage
    val wGravityImageUrl = wContent.gravityImage
    val wAnimationImageUrl = wContent.animImage
    val wMicroThumbUrl = item.microThumb

    val wAuthor = item.author?.let { Author(it.name) }

    val wType = item.type
    // Example: lock type 3 with a null adCount has bit 0 set, so adCount = max(1, 0) = 1; type 2
    // with adCount 5 becomes 0. Null coin counts become 0, and a missing lock becomes Lock(0, 0,
    // 0, 0, null).
    val wLock = item.lock?.let {
        var adCount = it.adCount ?: 0
        // Ad-locked wallpapers need at least one ad; other lock types need none
        adCount = if (it.type and 1 != 0) maxOf(1, adCount) else 0
        Lock(it.type, adCount, it.coinCount ?: 0, it.rewardCoin ?: 0, it.puzzle)
    } ?: Lock(0, 0, 0, 0, null)
    // Branches are tried in order and each needs its media: type 1 a non-empty video URL, 4 an
    // animation image, 2 parallax support plus a parallax image, 3 a gravity image. Anything else,
    // such as type 2 without parallax support, becomes a plain Wallpaper of type 0.
    val wallpaper = if (wType == 1 && !wVideoUrl.isNullOrEmpty())
        VideoWallpaper(
            wType, section, wId, wTitle, wThumbUrl, wMicroThumbUrl, wImageUrl, wVideoUrl,
            wAuthor, wLock
        )
    else if (wType == 4 && wAnimationImageUrl != null)
        AnimWallpaper(
            wType, section, wId, wTitle, wThumbUrl, wMicroThumbUrl, wImageUrl,
            wAnimationImageUrl, wAuthor, wLock
        )
    else if (isSupportParallax && wType == 2 && wParallaxImageUrl != null)
        ParallaxWallpaper(
            wType, section, wId, wTitle, wThumbUrl, wMicroThumbUrl, wImageUrl,
            wParallaxImageUrl, wAuthor, wLock
        )
    else if (wType == 3 && wGravityImageUrl != null)
        GravityWallpaper(
            wType, section, wId, wTitle, wThumbUrl, wMicroThumbUrl, wImageUrl,
            wGravityImageUrl, wAuthor, wLock
        )
    else
        Wallpaper(0, section, wId, wTitle, wThumbUrl, wMicroThumbUrl, wImageUrl, wAuthor, wLock)

    // originType keeps the API type even when the fallback passed 0, e.g. 2 for a parallax item on
    // a device without parallax support.
    return wallpaper.apply {
        originType = wType
    }
}
