/*
 * Drives the wallpaper detail screen's unlock flow. The current wallpaper sits in a LiveData, and
 * tryUnlock picks a path from its flags, emitting a one-shot Event for the screen to act on:
 * direct unlock, coin checkout, not-enough-coins dialog or puzzle. tryUnlock, tryReward and
 * startCoinCheckout first check connectivity and show a network-error toast when offline.
 * unlockWithCoins then spends the coins, records the unlock, saves history in viewModelScope and
 * announces success; onCleared releases the bottom native banner.
 */
package app.detail

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.arch.Event
import app.events.logUnlock as trackUnlock
import com.facebook.appevents.i_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import reporting.Analytics
import app.ads.DetailBottomNativeBanner
import remoteconfig.RemoteConfigDefaults
import app.navigation.NavigationHelper

class WallpaperDetailViewModel(
    application: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(application) {
    val wallpaper = MutableLiveData<Wallpaper>()
    val wallpaperLive: LiveData<Wallpaper> = wallpaper
    /**
     * Set to true when a coin unlock starts and back to false in onCleared.
     */
    var unlocking = false

    /**
     * Volatile so a write from one thread is seen by readers on another; tryReward sets it before
     * the reward callback runs.
     */
    @Volatile
    var pendingUnlock = false
    var source = "w_detail"

    val coinsBalance = repository.observerCoinsBalance()

    private val unlockEvent = MutableLiveData<Event<Boolean>>()
    val unlockEvents: LiveData<Event<Boolean>> = unlockEvent
    val dismissEvent = MutableLiveData<Event<Boolean>>()
    val dismissEvents: LiveData<Event<Boolean>> = dismissEvent

    /**
     * Read once at construction; true only when the remote value is exactly "1".
     */
    val unlockSuccessPageEnabled =
        RemoteConfigDefaults.getString("unlock_success_page") == "1"
    val showUnlockSuccess = MutableLiveData<Event<Unit>>()
    val showUnlockSuccessEvents: LiveData<Event<Unit>> = showUnlockSuccess

    private val puzzleEvent = MutableLiveData<Event<Boolean>>()
    val puzzleEvents: LiveData<Event<Boolean>> = puzzleEvent

    private val coinsNotEnoughEvent = MutableLiveData<Event<CoinsNotEnoughArgs>>()
    val coinsNotEnoughEvents: LiveData<Event<CoinsNotEnoughArgs>> = coinsNotEnoughEvent

    private val coinsCheckoutEvent = MutableLiveData<Event<CoinsCheckoutArgs>>()
    val coinsCheckoutEvents: LiveData<Event<CoinsCheckoutArgs>> = coinsCheckoutEvent

    private val checkoutBundleEvent = MutableLiveData<Event<Bundle>>()
    val checkoutBundleEvents: LiveData<Event<Bundle>> = checkoutBundleEvent

    private val loadingState = MutableLiveData<Boolean>()
    val loadingStates: LiveData<Boolean> = loadingState

    /**
     * Releases the shared bottom banner when this model goes away and clears the unlocking flag.
     */
    override fun onCleared() {
        DetailBottomNativeBanner.release()
        unlocking = false
        super.onCleared()
    }

    fun hideLoading() {
        loadingState.value = false
    }

    /**
     * False with no wallpaper or no puzzle; otherwise requires coin unlocking and a puzzle that
     * passes isVerifyOk.
     */
    fun canUnlockByCoinAndPuzzle(): Boolean {
        val w = wallpaper.value ?: return false
        val puzzle = w.lock.puzzle
        return w.unlockByCoin && (puzzle?.isVerifyOk() ?: false)
    }

    /**
     * True only for coin-unlockable wallpapers that carry no puzzle at all.
     */
    fun canUnlockByCoinWithoutPuzzle(): Boolean {
        val w = wallpaper.value ?: return false
        val puzzle = w.lock.puzzle
        return w.unlockByCoin && (puzzle == null)
    }

    fun canUnlockByPuzzle(): Boolean {
        val w = wallpaper.value ?: return false
        val puzzle = w.lock.puzzle ?: return false
        return w.unlockByPuzzle && puzzle.isVerifyOk()
    }

    /**
     * Premium users never need to unlock. With no wallpaper loaded yet the answer is true, and an
     * unlocked wallpaper gives false. Otherwise any one of the coin, mystery or puzzle flags makes
     * it true.
     */
    fun needsUnlock(): Boolean {
        if (NavigationHelper.isPremium) return false
        val w = wallpaper.value ?: return true
        if (w.unlocked) return false
        return w.unlockByCoin || w.hasMysteryAndUnlock || w.unlockByPuzzle
    }

    fun hasMysteryAndUnlock(): Boolean {
        return wallpaper.value?.hasMysteryAndUnlock ?: false
    }

    /**
     * Checks in order. Premium or already unlocked emits unlockEvent with isDownload. Coin unlock
     * goes to startCoinCheckout with isDownload as fromButton. Puzzle unlock emits puzzleEvent. A
     * wallpaper with none of these flags gets no event.
     */
    fun tryUnlock(context: Context, isDownload: Boolean) {
        if (!checkNetworkAvailable(context)) return
        val w = wallpaper.value ?: return
        if (NavigationHelper.isPremium || w.unlocked) {
            unlockEvent.value = Event(isDownload)
        } else if (w.unlockByCoin) {
            startCoinCheckout(context, isDownload)
        } else if (w.unlockByPuzzle && checkNetworkAvailable(context.applicationContext)) {
            puzzleEvent.value = Event(isDownload)
        }
    }

    private fun checkNetworkAvailable(context: Context): Boolean {
        val cm =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any exception from activeNetworkInfo leaves info null, which counts as offline.
        var info: NetworkInfo? = null
        try {
            info = cm.activeNetworkInfo
        } catch (ignore: Exception) {
        }
        val isConnected = info != null && info.isConnected
        if (!isConnected) {
            Toast.makeText(getApplication(), R.string.network_error, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Runs the gift-reward unlock for the current wallpaper, marking the unlock as pending; does
     * nothing offline (the network check shows the toast) or without a wallpaper.
     */
    fun tryReward(context: Context, onReward: (Wallpaper) -> Unit) {
        if (!checkNetworkAvailable(context)) return
        val w = wallpaper.value ?: return
        pendingUnlock = true
        onReward(w)
    }

    fun setWallpaper(wallpaper: Wallpaper) {
        // Skips equal wallpapers so observers are not re-notified with the same value.
        if (this.wallpaper.value == wallpaper) {
            return
        }
        this.wallpaper.value = wallpaper
    }

    fun unlockWithCoins() {
        unlocking = true
        // Spends coinCount through the repository, calls updateUnlockedBy(2) on the state and
        // starts the history save, which completes asynchronously.
        val wallpaper = wallpaper.value ?: return
        repository.consumeCoins(wallpaper.lock.coinCount)
        wallpaper.state.updateUnlockedBy(2)
        saveUnlockedWallpaper(wallpaper)
        // The object was changed in place, so setting it again is what notifies observers of
        // wallpaper.
        this.wallpaper.value = wallpaper
        // With the success page enabled only dismissEvent(false) is emitted; otherwise
        // showUnlockSuccess fires instead.
        if (unlockSuccessPageEnabled) {
            dismissEvent.value = Event(false)
        } else {
            showUnlockSuccess.value = Event(Unit)
        }
        trackUnlock(
            wallpaper, source,
            "coin",
            wallpaper.lock.coinCount,
            i_2.c(coinsBalance.value ?: 0, null, 6)
        )
    }

    /**
     * A missing balance counts as 0. Every call that passes the network and wallpaper checks ends
     * by logging coin_unlock_click with the count and reason.
     */
    fun startCoinCheckout(context: Context, fromButton: Boolean) {
        if (!checkNetworkAvailable(context.applicationContext)) return
        val wallpaper = wallpaper.value ?: return
        val coinBalance = coinsBalance.value ?: 0
        // Example with coinCount 50: a balance of 50 or more emits checkout args. A balance of 30
        // emits not-enough args with missing 20 when fromButton is true, or only the params bundle
        // on checkoutBundleEvent when it is false.
        if (coinBalance >= wallpaper.lock.coinCount) {
            loadingState.value = true
            val amount = wallpaper.lock.coinCount
            val params =
                i_2.e(wallpaper, source, null)
            val args = CoinsCheckoutArgs(coinBalance, amount, wallpaper, i_2.c(coinBalance, params, 2))
            coinsCheckoutEvent.value = Event(args)
        } else {
            val params = i_2.e(wallpaper, source, null)
            if (fromButton) {
                loadingState.value = true
                val missing = wallpaper.lock.coinCount - coinBalance
                val args = CoinsNotEnoughArgs(
                    source,
                    coinBalance,
                    missing,
                    i_2.c(coinBalance, params, 2),
                    wallpaper
                )
                coinsNotEnoughEvent.value = Event(args)
            } else {
                checkoutBundleEvent.value = Event(params)
            }
        }
        val reason = if (fromButton) "wallpaper" else "button"
        val bundle = i_2.c(coinBalance, i_2.e(wallpaper, source, null), 2).apply {
            putString("cnt", wallpaper.lock.coinCount.toString())
            putString("reason", reason)
        }
        Analytics.logEvent("w_detail", "coin_unlock_click", bundle)
    }

    /**
     * Returns at once; the history write runs in viewModelScope and is cancelled if the model is
     * cleared first.
     */
    fun saveUnlockedWallpaper(wallpaper: Wallpaper) {
        viewModelScope.launch {
            repository.saveWallpaperHistory(wallpaper)
        }
    }
}
