/*
 * Publishes the page's feed as a list of FeedItems that starts with the header and grows as pages
 * load. loadPage fetches recommendations, history and liked wallpapers at once, advances the page
 * cursor and turns sections into items. replaceItem publishes a changed copy rather than editing
 * the list in place.
 */
package app.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.arch.Event
import app.feed.FeedViewModel
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The success page's list: a header, the page's native ad when one is ready, then recommended
 * wallpapers paged from the server.
 */
class SetWpSuccessViewModel(
    application: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(application) {

    val feedData = MutableLiveData<List<FeedItem>>()
    /**
     * Read-only views of feedData and noAdEvent for observers.
     */
    val wallpaperResult: LiveData<List<FeedItem>> get() = feedData
    val loadingMore = MutableLiveData<Boolean>()
    val noAdEvent = MutableLiveData<Event<Unit>>()
    val wallpaperEvents: LiveData<Event<Unit>> get() = noAdEvent
    val wallpaperClick = MutableLiveData<Event<Wallpaper>>()
    val pendingItems = mutableListOf<FeedItem>()
    var loading = false

    /**
     * Paging cursor from the server; -1 once a response carries none.
     */
    var nextPage = 0
    /**
     * Set once a page comes back empty or fails.
     */
    var isEndReached = false

    init {
        // The header alone shows until the first page arrives.
        feedData.value = listOf(EmptyFeedItem)
        // viewModelScope cancels this load when the model is cleared.
        viewModelScope.launch { loadInitial(this) }
    }

    /**
     * Fetches one page of recommended wallpapers with the history and liked states applied; an
     * empty or failed page marks the end.
     */
    internal suspend fun loadPage(scope: CoroutineScope, size: Int): List<FeedItem> {
        // The three requests run at once in the given scope; each await waits only for its own
        // result.
        val wallpapersDef = scope.async { repository.getRecommendWallpapers(nextPage, size) }
        val historyDef = scope.async { repository.getWallpapersHistory() }
        val likedDef = scope.async { repository.getLikedWallpapers() }
        val wallpapers = wallpapersDef.await()
        val history = historyDef.await()
        val liked = likedDef.await()
        val sections = (wallpapers as? Result.Success)?.data?.sections
        if (wallpapers is Result.Success) {
            // A success without an offset sets -1; a failure leaves the cursor as it was.
            nextPage = wallpapers.data.offset ?: -1
        }
        // A failure also gives null sections here, so it ends paging too.
        if (sections.isNullOrEmpty()) {
            isEndReached = true
            return emptyList()
        }
        return generateDisposeAfterFeedItemList(sections, history, liked, FeedViewModel.hasGyroscope)
    }

    /**
     * Positions outside the list are ignored; a copy is published so observers see a new list.
     */
    fun replaceItem(position: Int, item: FeedItem) {
        feedData.value?.let {
            // For example, with 3 items, a position of 3 or -1 changes nothing.
            if (position >= 0 && position < it.size) {
                val list = ArrayList(it)
                list[position] = item
                feedData.value = list
            }
        }
    }
}
