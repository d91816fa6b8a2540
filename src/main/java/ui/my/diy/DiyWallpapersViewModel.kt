/*
 * State the DIY wallpapers screen observes, as MutableLiveData: a loading flag, refresh and
 * ad-unavailable signals as Event<Unit>, and the feed items paired with a submit mode.
 */
package ui.my.diy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.arch.Event
import com.valvobex.wallpaper.data.model.FeedItem

class DiyWallpapersViewModel: ViewModel() {
    val loading = MutableLiveData<Boolean>()
    /**
     * Read-only aliases return the same mutable objects, not copies.
     */
    val loadingData get() = loading

    /**
     * Event<Unit> carries no data; only its arrival matters.
     */
    val refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEventData get() = refreshEvent

    /**
     * Second value true means submit as a fresh list; false means diff against the current list.
     */
    val itemsData = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val itemsLiveData get() = itemsData

    val adUnavailableEvent = MutableLiveData<Event<Unit>>()
    val adUnavailableData get() = adUnavailableEvent

}
