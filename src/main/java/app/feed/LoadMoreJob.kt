/*
 * Loads the next page from the stored offset and merges it into the published feed. The
 * FeedLoadingMore marker is removed, feedItemList and then the new items are appended, and
 * feedItemList is rebuilt from the result. If nothing was published, the new items are published
 * alone.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.append
import com.valvobex.wallpaper.data.model.trim
import kotlinx.coroutines.launch

fun FeedViewModel.loadMore() {
    viewModelScope.launch {
        val newFeedItemsList = loadFeedItems(this)
        var mergedFeedItems = _feedItems.value
        if (!mergedFeedItems.isNullOrEmpty()) {
            //remove loading more flag
            mergedFeedItems = mergedFeedItems.minus(FeedLoadingMore).plus(feedItemList).toMutableList()
            mergedFeedItems.append(newFeedItemsList)
            feedItemList.clear()
            feedItemList.addAll(mergedFeedItems.trim())
        } else {
            mergedFeedItems = newFeedItemsList
        }

        _feedItems.value = mergedFeedItems
        loadingMore.value = false
    }

}
