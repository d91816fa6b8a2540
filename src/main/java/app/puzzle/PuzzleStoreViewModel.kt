/*
 * Carries store dialog state between the puzzle screen and its store. Each value lives in a
 * MutableLiveData behind a read-only LiveData view. Several of the mutable ones are public so
 * other classes post to them directly, while reward state and coins events change only through
 * resetCoins and setStore.
 */
package app.puzzle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.arch.Event
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import com.valvobex.wallpaper.data.model.puzzle.StoreRewardState

class PuzzleStoreViewModel : ViewModel() {

    val mutableStoreItem = MutableLiveData<StoreItem>()
    val storeItem: LiveData<StoreItem>
        get() = mutableStoreItem

    val mutableRewardItem = MutableLiveData<StoreItem>()
    val rewardItem: LiveData<StoreItem>
        get() = mutableRewardItem

    val mutableCoinsResult = MutableLiveData<Event<Int>>()
    val coinsResult: LiveData<Event<Int>>
        get() = mutableCoinsResult

    private val mutableRewardState = MutableLiveData<Event<StoreRewardState>>()
    val rewardState: LiveData<Event<StoreRewardState>>
        get() = mutableRewardState

    val mutableRewardCoinsPair = MutableLiveData<Event<Pair<Int, Int>>>()
    val rewardCoinsPair: LiveData<Event<Pair<Int, Int>>>
        get() = mutableRewardCoinsPair

    private val mutableCoinsEvent = MutableLiveData<Event<Int>>()
    val coinsEvent: LiveData<Event<Int>>
        get() = mutableCoinsEvent

    fun resetCoins() {
        // Posts a fresh Event holding 0 on every call, so observers get a new value each time; as
        // a value set, it must run on the main thread.
        mutableCoinsEvent.value = Event(0)
    }

    /** Tells the store dialog how the reward it asked for ended. */
    fun setStore(state: StoreRewardState) {
        mutableRewardState.value = Event(state)
    }
}
