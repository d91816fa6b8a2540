/*
 * Loads a 30-item page, merges it into feedData and clears loadingMore; pendingItems carries items
 * from one merge into the next.
 */
package app.setas

import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.append
import com.valvobex.wallpaper.data.model.trim
import kotlinx.coroutines.CoroutineScope

/**
 * Load next page and merge with existing data, keeping a pending window.
 */
internal suspend fun SetWpSuccessViewModel.loadMore(scope: CoroutineScope) {
    val response = loadPage(scope, 30)
    var dataSet = feedData.value
    if (!dataSet.isNullOrEmpty()) {
        // Drops the loading marker and last merge's pending items, so append sees them again
        // alongside the new page.
        val emitCandidates = (dataSet - FeedLoadingMore - pendingItems).toMutableList()
        emitCandidates.append(response)
        pendingItems.run {
            clear()
            addAll(emitCandidates.trim())
        }
        dataSet = emitCandidates
    } else {
        dataSet = response
    }
    feedData.value = dataSet
    loadingMore.value = false
}
