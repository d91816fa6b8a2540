/*
 * Holds the list state of one feed page for the UI. loadFeedItems fetches the page at the current
 * offset, along with history and liked data, and turns the returned sections into feed items.
 * loadInitial publishes the first batch and adds a promotion block on the home page, while
 * refreshWallpaperState and replaceItem update the list already published. offset, feedItemList
 * and _feedItems are shared with the loadMore extension, which continues from the offset the
 * previous load stored. Native ad items still in the published list are destroyed when the model
 * is cleared.
 */
package app.feed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.Event
import rotation.SensorSupport
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.trim
import com.valvobex.wallpaper.data.model.updateStateFromHistory
import com.valvobex.wallpaper.data.model.updateStateFromLiked
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FeedViewModel(
    internal val page: String,
    internal val repository: WallpapersRepository
) : ViewModel() {

    companion object {
        @Deprecated("Gyroscope support is read once when the class loads")
        val hasGyroscope: Boolean = run {
            val context = WallpaperApplication.context
            // the result is cached so the sensor list is queried only once
            SensorSupport.hasGyroscope ?: run {
                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                val supported = sensorManager?.getSensorList(Sensor.TYPE_ALL)
                    ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
                SensorSupport.hasGyroscope = supported
                supported
            }
        }
    }

    /**
     * Paging cursor sent to getWallpapers. It starts at 0, is replaced by each successful response
     * and becomes -1 when the response has no offset. loadInitial never resets it.
     */
    internal var offset = 0
    /**
     * Read by refreshWallpaperState, which runs only while this is true and clears it first.
     */
    @JvmField var refreshPending = false

    internal val _feedItems = MutableLiveData<List<FeedItem>>()
    val feedItems: LiveData<List<FeedItem>> = _feedItems
    /**
     * Holds trim() of the loaded items rather than the published list; loadMore merges it back in.
     */
    val feedItemList = ArrayList<FeedItem>()
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    val loadingMore = MutableLiveData<Boolean>()
    private val _emptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = _emptyState
    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> = _refreshEvent
    internal val _wallpaperEvent = MutableLiveData<Event<Wallpaper>>()
    val wallpaperEvent: LiveData<Event<Wallpaper>> = _wallpaperEvent
    val toastData = MutableLiveData<Event<Pair<String, String>>>()
    val toast: LiveData<Event<Pair<String, String>>> = toastData
    val urlEventData = MutableLiveData<Event<String>>()
    val urlEvent: LiveData<Event<String>> = urlEventData
    val numberEventData = MutableLiveData<Event<Int>>()
    val numberEvent: LiveData<Event<Int>> = numberEventData

    init {
        loadInitial()
    }

    internal suspend fun loadFeedItems(coroutineScope: CoroutineScope): List<FeedItem> {
        // All three requests start before any await, so they run concurrently, and the order of
        // the awaits does not change the results.
        val apiWallpaperListDef = coroutineScope.async { repository.getWallpapers(page, offset) }
        val historyDef = coroutineScope.async { repository.getWallpapersHistory() }
        val likedDef = coroutineScope.async { repository.getLikedWallpapers() }
        val historyResult = historyDef.await()
        val apiWallpaperResult = apiWallpaperListDef.await()
        val likedResult = likedDef.await()
        return if (apiWallpaperResult is Result.Success) {
            // A failed page request leaves offset unchanged and yields an empty list. A successful
            // response without sections also yields an empty list.
            offset = apiWallpaperResult.data.offset ?: -1
            val sections = apiWallpaperResult.data.sections
            if (sections != null) generateDisposeAfterFeedItemList(
                sections,
                historyResult,
                likedResult,
                hasGyroscope
            ) else emptyList()
        } else emptyList()
    }

    fun loadInitial() {
        // Fetches only when nothing, or an empty list, has been published; otherwise the call does
        // nothing.
        if (_feedItems.value.isNullOrEmpty()) {
            _loading.value = true
            viewModelScope.launch {
                val promotion = if (page == "home") {
                    repository.getPromotionFeedItem()
                } else {
                    // Other pages get an empty feed, so no promotion is inserted.
                    PromotionFeed("", emptyList())
                }
                // Copied to a mutable list so the promotion header can be inserted at the front.
                val feedItems = loadFeedItems(this).toMutableList()
                // An empty result, including one from a failed request, shows the empty state and
                // publishes no list.
                if (feedItems.isEmpty()) {
                    _emptyState.value = true
                    _loading.value = false
                } else {
                    feedItemList.clear()
                    feedItemList.addAll(feedItems.trim())
                    if (page == "home") {
                        // promotion
                        if (!promotion.contents.isNullOrEmpty()) {
                            feedItems.filter {
                                it is SectionItem && it.key != "key_promotion_selection" && it !is PromotionFeed
                            }
                            // The header SectionItem goes to index 0 and the promotion itself to
                            // index 1, ahead of every loaded item.
                            feedItems.addAll(
                                0, listOf(
                                    SectionItem(
                                        key = "key_promotion_selection",
                                        title = promotion.title
                                    ), promotion
                                )
                            )
                        }

                    }
                    _feedItems.value = feedItems
                    _loading.value = false
                }
            }

        }
    }

    /** The empty state's retry: clears it and loads the first page again. */
    fun refresh() {
        // Nothing is fetched here. A reload happens only where refreshEvent is observed, and the
        // Event wrapper lets it be handled once.
        _emptyState.value = false
        _refreshEvent.value = Event(Unit)
    }

    fun refreshWallpaperState() {
        if (refreshPending) {
            // Always sets the flag to false, so repeated calls before it is set again start only
            // one update.
            refreshPending = !refreshPending
            viewModelScope.launch {
                val feedItems = _feedItems.value
                if (!feedItems.isNullOrEmpty()) {
                    // History and liked data are fetched one after the other. A failed result
                    // leaves that kind of state as it was.
                    val historyResult = repository.getWallpapersHistory()
                    val likedResult = repository.getLikedWallpapers()
                    if (historyResult is Result.Success) {
                        feedItems.updateStateFromHistory(historyResult.data)
                    }
                    if (likedResult is Result.Success) {
                        feedItems.updateStateFromLiked(likedResult.data)
                    }
                    // Setting the same list instance again still notifies observers, so they
                    // redraw the updated states.
                    _feedItems.value = feedItems
                }
            }
        }
    }

    fun replaceItem(position: Int, item: FeedItem) {
        _feedItems.value?.let {
            // Out-of-range positions are ignored. The list is copied so observers receive a new
            // instance, not the one they already hold.
            if (position >= 0 && position < it.size) {
                val list = ArrayList(it)
                list[position] = item
                _feedItems.value = list
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only items in the currently published list are destroyed. A NativeItem destroys itself,
        // and a MaxNativeItem destroys its wrapped nativeAd.
        _feedItems.value?.forEach { it ->
            when (it) {
                is NativeItem -> {
                    it.destroy()
                }

                is MaxNativeItem -> {
                    it.nativeAd.destroy()
                }
            }
        }
    }


}
