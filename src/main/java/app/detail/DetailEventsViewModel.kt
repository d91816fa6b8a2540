/*
 * Holds detail-screen state and one-shot signals shared between the activity and its fragments.
 * Each notify method wraps a value in a fresh Event and sets it on a private MutableLiveData, and
 * observers read it through the matching read-only LiveData property. Because the notify methods
 * set value directly, they must be called on the main thread.
 */
package app.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.arch.Event
import com.valvobex.wallpaper.data.model.Wallpaper

class DetailEventsViewModel: ViewModel() {
    private val wallpaperData = MutableLiveData<Wallpaper>()
    /**
     * Public and mutable, so code outside this class sets the balance; coinsBalanceLive is a
     * read-only view of it.
     */
    val coinsBalanceData = MutableLiveData<Int>()
    private val unlockEventData = MutableLiveData<Event<Unit>>()
    private val coinsEventData = MutableLiveData<Event<Int>>()
    val closeEventData = MutableLiveData<Event<Unit>>()
    private val retryEventData = MutableLiveData<Event<Unit>>()
    private val showEventData = MutableLiveData<Event<Unit>>()
    private val countEventData = MutableLiveData<Event<Int>>()

    val countEventLive: LiveData<Event<Int>> = this.countEventData

    val retryEventLive: LiveData<Event<Unit>> = this.retryEventData

    val closeEventLive: LiveData<Event<Unit>> = this.closeEventData

    val coinsEventLive: LiveData<Event<Int>> = this.coinsEventData

    val unlockEventLive: LiveData<Event<Unit>> = this.unlockEventData

    val coinsBalanceLive: LiveData<Int> = this.coinsBalanceData

    /**
     * Typed as MutableLiveData, so holders of this property can also set the wallpaper.
     */
    val wallpaperLive: MutableLiveData<Wallpaper> = this.wallpaperData

    val showEventLive: LiveData<Event<Unit>> = this.showEventData

    fun notifyRetry() {
        retryEventData.value = Event(Unit)
    }

    fun notifyCoins(balance: Int) {
        coinsEventData.value = Event(balance)
    }

    fun notifyUnlock() {
        unlockEventData.value = Event(Unit)
    }

    fun notifyShow() {
        showEventData.value = Event(Unit)
    }

    fun notifyCount(i: Int) {
        countEventData.value = Event(i)
    }
}
