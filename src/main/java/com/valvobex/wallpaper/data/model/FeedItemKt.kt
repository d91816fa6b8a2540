/*
 * Builds and maintains the feed list of FeedItem values, with most functions mutating it in place.
 * API sections are turned into feed items on the Default dispatcher, and saved history, like and
 * subscription state is then laid over the wallpapers. Later pages are joined so a continuing
 * section header is not repeated. Wallpapers that leave a partial grid row are trimmed, and the
 * trimmed ones from the last section are handed back to the caller.
 */
package com.valvobex.wallpaper.data.model

import com.valvobex.wallpaper.data.apimodel.ApiSection
import com.valvobex.wallpaper.data.apimodel.toFeedItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.navigation.NavigationHelper

/**
 * Adds a later page to the feed. If the page starts with a section header equal to the last header
 * already in the list, that header is skipped so the section carries on. In every other case all
 * items are added, including when the list has no header yet or the page is empty.
 */
fun MutableList<FeedItem>.append(items: List<FeedItem>) {
    val sectionItem = findLast { it is SectionItem } ?: run {
        addAll(items)
        return
    }
    val firstItem = items.firstOrNull()

    if (firstItem !is SectionItem) {
        addAll(items)
        return
    }

    if (sectionItem != firstItem) {
        addAll(items)
    } else {
        addAll(items.subList(1, items.size))
    }
}

/**
 * A failed history or like Result is skipped, so those wallpapers keep the state the conversion
 * gave them.
 */
suspend fun generateDisposeAfterFeedItemList(
    apiSections: List<ApiSection>,
    history: Result<History>,
    likedWallpaper: Result<LikedWallpaper>,
    supportParallax: Boolean
): List<FeedItem> = withContext(Dispatchers.Default) {
    apiSections.toFeedItems(supportParallax).apply {
        if (history is Result.Success) {
            updateStateFromHistory(history.data)
        }
        if (likedWallpaper is Result.Success) {
            updateStateFromLiked(likedWallpaper.data)
        }
        if (NavigationHelper.isSubscribed()) {
            updateMysteryWallpaperForSubscribe()
        }
    }
}

/**
 * Removes wallpapers that do not fill a complete grid row at the end of each section
 * and returns the ones removed after the last section header.
 */
suspend fun MutableList<FeedItem>.trim(): List<FeedItem> {
    // Every non-Wallpaper item counts as a section boundary, and a list that starts with
    // wallpapers gets a boundary at -1. The wallpaper run after each boundary is counted, and its
    // tail past a full multiple of effectGrid is marked for removal. Example: a header at 0,
    // wallpapers at 1..7, and 3 columns give a count of 7 and a remainder of 1, so removeIndex is
    // 7 and index 7 is marked.
    return withContext(Dispatchers.Default) {
        if (isEmpty()) {
            return@withContext emptyList()
        }
        val replaceIndex = mutableListOf<Int>()
        val sectionIndex = ArrayList<Int>(size / 10)
        forEachIndexed { index, item ->
            if (item !is Wallpaper) {
                sectionIndex.add(index)
            }
        }
        if (getOrNull(0) is Wallpaper) {
            sectionIndex.add(0, -1)
        }
        sectionIndex.forEach { index ->
            if (getOrNull(index + 1) !is Wallpaper) {
                return@forEach
            }
            val sectionItem = (getOrNull(index + 1) as Wallpaper).sectionItem
            val columns = sectionItem.effectGrid

            var wallpaperCount = 0
            while (getOrNull(index + wallpaperCount + 1) is Wallpaper) {
                wallpaperCount++
            }
            val notFilledCount = wallpaperCount % columns
            if (notFilledCount <= 0) {
                return@forEach
            }
            val removeIndex = index + wallpaperCount
            for (i in removeIndex - notFilledCount + 1..removeIndex) {
                replaceIndex.add(i)
            }
        }
        if (replaceIndex.isEmpty()) {
            return@withContext emptyList()
        }
        val lastSectionIndex = sectionIndex.last()
        val replacement = mutableListOf<FeedItem>()
        // Removal goes from the highest index down so the lower marked indexes stay valid. Only
        // items past the last boundary are returned, in reverse list order.
        for (i in replaceIndex.size - 1 downTo 0) {
            val index = replaceIndex[i]
            val item = removeAt(index)
            if (index > lastSectionIndex && item is Wallpaper) {
                replacement.add(item)
            }
        }
        replacement.toList()
    }
}

/**
 * The first history entry with a matching key wins, and the history is scanned once for each feed
 * wallpaper.
 */
fun List<FeedItem>.updateStateFromHistory(history: History) {
    val historyWallpapers = history.wallpapers
    if (historyWallpapers.isEmpty()) {
        return
    }
    forEach { item ->
        if (item is Wallpaper) {
            historyWallpapers.find { it.key == item.key }?.let {
                item.state.set(it.state)
            }
        }
    }
}

fun List<FeedItem>.updateStateFromLiked(liked: LikedWallpaper) {
    val likedWallpapers = liked.wallpapers
    if (liked.wallpapers.isEmpty()) {
        return
    }
    forEach { item ->
        if (item is Wallpaper) {
            likedWallpapers.find { it.key == item.key }?.let {
                item.state.syncLikeState(it.state)
            }
        }
    }
}

fun List<FeedItem>.updateMysteryWallpaperForSubscribe() {
    forEach { item ->
        if (item is Wallpaper && item.hasMysteryAndUnlock) {
            item.state.updateUnlockedBy(4)
        }
    }
}
