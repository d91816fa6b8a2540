/*
 * Holds the puzzle screen's coin balance, its puzzle config and the state of three rewarded ads:
 * live, hint and more-reward. On creation it loads the config and starts loading each ad with its
 * own inner listener. Handlers are registered per ad, and a listener forwards load, failure and
 * close reports to them only while that ad's active flag is set. Failures clear the request
 * themselves; after a load or close the handlers must clear it, and onCleared releases all three
 * ads.
 */
package app.puzzle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallpaper.util.CoroutineErrorLogger
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import ads3.AdRegistry
import app.ads.PuzzleHint
import app.ads.PuzzleLive
import app.ads.PuzzleMoreReward

class PuzzleViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) :
    AndroidViewModel(application) {

    /**
     * Read straight from the repository's observer; this class never writes to it.
     */
    val coinsBalance = wallpapersRepository.observerCoinsBalance()

    private val mutablePuzzleConfig = MutableLiveData<PuzzleConfig>()
    val puzzleConfig: LiveData<PuzzleConfig>
        get() = mutablePuzzleConfig

    /**
     * Coins tied to the pending live and hint ad requests; passed to each handler and zeroed when
     * a request is consumed or the view model is cleared.
     */
    var liveAdCoins = 0
    var hintAdCoins = 0

    var stage = 1

    init {
        // viewModelScope runs on the main thread, so the config can be set as a value; the load
        // runs with CoroutineErrorLogger in its context.
        viewModelScope.launch(CoroutineErrorLogger) {
            val config = wallpapersRepository.getPuzzleConfig()
            mutablePuzzleConfig.value = config
        }
        // The three rewarded puzzle ads report to this screen's listeners until onCleared.
        PuzzleLive.loadAd(LiveAdListener())
        PuzzleHint.loadAd(HintAdListener())
        PuzzleMoreReward.loadAd(MoreRewardAdListener())
    }

    override fun onCleared() {
        super.onCleared()
        // Looks each ad up by its id; firstOrNull skips one that is not registered.
        AdRegistry.ads.firstOrNull { it.oid == "puzzle_live" }?.release()
        AdRegistry.ads.firstOrNull { it.oid == "puzzle_hint" }?.release()
        AdRegistry.ads.firstOrNull { it.oid == "puzzle_more_reward" }?.release()
        liveAdCoins = 0
        hintAdCoins = 0
    }

    var liveAdAttempts = 0

    @Volatile
    var liveAdActive = false
    var onLiveAdRewarded: ((coins: Int, rewarded: Boolean) -> Unit)? = null
    var onLiveAdFailed: ((coins: Int) -> Unit)? = null
    var onLiveAdDismissed: ((coins: Int) -> Unit)? = null

    var hintAdAttempts = 0

    @Volatile
    var hintAdActive = false
    var onHintAdRewarded: ((coins: Int, rewarded: Boolean) -> Unit)? = null
    var onHintAdFailed: ((coins: Int) -> Unit)? = null
    var onHintAdDismissed: ((coins: Int) -> Unit)? = null

    @Volatile
    var moreRewardActive = false
    var onMoreRewardRewarded: ((rewarded: Boolean) -> Unit)? = null
    var onMoreRewardFailed: (() -> Unit)? = null
    var onMoreRewardDismissed: (() -> Unit)? = null

    /**
     * Ends a live request: zeroed coins and a false flag make the listener drop later reports for
     * it.
     */
    fun consumeLiveAdRequest() {
        liveAdCoins = 0
        liveAdActive = false
    }

    fun consumeHintAdRequest() {
        hintAdCoins = 0
        hintAdActive = false
    }

    // The store item a store reward ad was asked for: its type, position and amount.
    var hintRewardCount = 0
    var liveRewardCount = 0
    var coinRewardCount = 0

    /** Handlers of the live ad, in the order the ad reports: failed, loaded, closed with result. */
    fun registerLiveAd(
        onFailed: (coins: Int) -> Unit,
        onLoaded: (coins: Int) -> Unit,
        onResult: (coins: Int, rewarded: Boolean) -> Unit,
    ) {
        // The onLoaded handler is stored in the field named onLiveAdDismissed, which reportLoaded
        // invokes.
        onLiveAdFailed = onFailed
        onLiveAdDismissed = onLoaded
        onLiveAdRewarded = onResult
    }

    fun registerHintAd(
        onFailed: (coins: Int) -> Unit,
        onLoaded: (coins: Int) -> Unit,
        onResult: (coins: Int, rewarded: Boolean) -> Unit,
    ) {
        onHintAdFailed = onFailed
        onHintAdDismissed = onLoaded
        onHintAdRewarded = onResult
    }

    fun registerMoreRewardAd(
        onFailed: () -> Unit,
        onLoaded: () -> Unit,
        onResult: (rewarded: Boolean) -> Unit,
    ) {
        onMoreRewardFailed = onFailed
        onMoreRewardDismissed = onLoaded
        onMoreRewardRewarded = onResult
    }

    inner class LiveAdListener : app.ads.RewardAdListener() {
        override fun reportClosed(oid: String) {
            // Reports that arrive with no active request are dropped, so they reach no handler.
            if (!liveAdActive) return
            // The rewarded value comes from the base listener; the request stays active, so the
            // handler has to consume it.
            onLiveAdRewarded?.invoke(liveAdCoins, rewarded)
        }

        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
            if (!liveAdActive) return
            // Consumed first so the flag is already false when the handler runs; a repeat failure
            // report then returns early.
            consumeLiveAdRequest()
            onLiveAdFailed?.invoke(liveAdCoins)
        }

        /**
         * A finished load leaves the request active; the handler decides when to consume it.
         */
        override fun reportLoaded(oid: String) {
            if (!liveAdActive) return
            onLiveAdDismissed?.invoke(liveAdCoins)
        }
    }

    /**
     * Mirrors LiveAdListener, using the hint flag, coins and handlers.
     */
    inner class HintAdListener : app.ads.RewardAdListener() {
        override fun reportClosed(oid: String) {
            if (!hintAdActive) return
            onHintAdRewarded?.invoke(hintAdCoins, rewarded)
        }

        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
            if (!hintAdActive) return
            consumeHintAdRequest()
            onHintAdFailed?.invoke(hintAdCoins)
        }

        override fun reportLoaded(oid: String) {
            if (!hintAdActive) return
            onHintAdDismissed?.invoke(hintAdCoins)
        }
    }

    /**
     * Like the other two listeners but with no coin amount, so handlers get only the rewarded
     * value or nothing.
     */
    inner class MoreRewardAdListener : app.ads.RewardAdListener() {
        override fun reportClosed(oid: String) {
            if (!moreRewardActive) return
            onMoreRewardRewarded?.invoke(rewarded)
        }

        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
            // Consumes the more-reward request, so moreRewardActive is false here.
            if (!moreRewardActive) return
            // Cleared before the handler, as consumeLiveAdRequest does for the live ad, but there
            // are no coins to reset.
            moreRewardActive = false
            onMoreRewardFailed?.invoke()
        }

        override fun reportLoaded(oid: String) {
            if (!moreRewardActive) return
            onMoreRewardDismissed?.invoke()
        }
    }
}
