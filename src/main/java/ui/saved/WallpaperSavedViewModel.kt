/*
 * Loads the saved wallpaper history for SavedWallpapersFragment and publishes it as a feed list.
 * Each load copies like state from the liked wallpapers onto matching history items. For
 * non-premium users it then inserts the fresh cached "my_native" ad, or signals through emptyEvent
 * that one must be loaded. An empty or failed history skips the list and posts startEvent so the
 * fragment shows its empty page.
 */
package ui.saved

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import ads.DestroyableAd
import ads3.AdRegistry
import app.arch.Event
import app.util.randomIndex as insertIndex
import app.navigation.NavigationHelper
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class WallpaperSavedViewModel(
    private val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    private val startEvent = MutableLiveData<Event<Unit>>()
    val startEventLive: LiveData<Event<Unit>> = startEvent

    /**
     * Written by both getSavedWallpaper (second value true) and NativeAdLoadListener (false); the
     * fragment's observer reads only the list.
     */
    val wallpapers = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val wallpapersLive: LiveData<Pair<MutableList<FeedItem>, Boolean>> = wallpapers

    private val emptyEvent = MutableLiveData<Event<Unit>>()
    val emptyEventLive: LiveData<Event<Unit>> = emptyEvent

    fun getSavedWallpaper() {
        viewModelScope.launch {
            loading.value = true
            val result = wallpapersRepository.getWallpapersHistory()
            // A failed result is treated like an empty history.
            val wallpaperList = if (result is Result.Success) result.data.wallpapers else null
            if (wallpaperList.isNullOrEmpty()) {
                loading.value = false
                startEvent.value = Event(Unit)
                return@launch
            }

            val likedWallpapersResult = wallpapersRepository.getLikedWallpapers()
            if (likedWallpapersResult is Result.Success) {
                val likedWallpapers = likedWallpapersResult.data.wallpapers
                if (!likedWallpapers.isNullOrEmpty()) {
                    // Items are matched by key: a history item with key A takes its like state
                    // from the liked item with key A, and unmatched items are left as they are.
                    wallpaperList.forEach { wallpaper ->
                        likedWallpapers.find { wallpaper.key == it.key }?.let { likedWallpaper ->
                            wallpaper.state.syncLikeState(likedWallpaper.state)
                        }
                    }
                }
            }

            val mutableList = mutableListOf<FeedItem>()
            mutableList.addAll(wallpaperList)
            if (!NavigationHelper.isPremium()) {
                val adCache = AdRegistry.ads.firstOrNull { it.placement == "my_native" }?.getModel()
                val ad = if (adCache != null && adCache.isFresh()) adCache.ad else null
                // Any other outcome, including no fresh ad, posts emptyEvent. The list is still
                // published now without an ad, and the fragment then loads one for
                // NativeAdLoadListener to insert.
                when (ad) {
                    is NativeAd -> mutableList.add(mutableList.insertIndex(), NativeItem(ad))
                    is DestroyableAd.MaxNativeAdHolder -> mutableList.add(mutableList.insertIndex(), MaxNativeItem(ad))
                    else -> {
                        emptyEvent.value = Event(Unit)
                    }
                }
            }
            loading.value = false
            wallpapers.value = Pair(mutableList, true)
        }
    }
}
