/*
 * Holds the liked-wallpapers page state as private or public MutableLiveData, exposed as LiveData.
 * It loads likes from the repository and toggles the like on the selected wallpaper. It also wires
 * a rewarded-ad listener whose callbacks fire only while the reward flags are set.
 */
package ui.my.like

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.RewardAdListener
import ads3.AdRegistry
import reporting.Analytics
import app.arch.Event
import app.coroutines.Scopes
import app.util.trackEvent
import com.facebook.appevents.i_2
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import kotlinx.coroutines.launch

class WallpaperLikedViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    val loadingStateLiveData: LiveData<Boolean> = loading

    private val startLoadEvent = MutableLiveData<Event<Unit>>()
    val startLoadStateLiveData: LiveData<Event<Unit>> = startLoadEvent

    /**
     * Left mutable and public so that NativeAdLoadCallback can post the list with an ad inserted;
     * the Boolean is true from a load and false from that callback.
     */
    val feedItemsLiveData = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val feedItemsStateLiveData: LiveData<Pair<MutableList<FeedItem>, Boolean>> = feedItemsLiveData

    val refreshEventLiveData = MutableLiveData<Event<Unit>>()
    val refreshStateLiveData: LiveData<Event<Unit>> = refreshEventLiveData

    private val selectedWallpaperLiveData = MutableLiveData<Wallpaper>()
    val selectedWallpaperStateLiveData: LiveData<Wallpaper> = selectedWallpaperLiveData

    var isLiking = false
    var likedReport: WallpaperLikedReport? = null

    fun loadLikedWallpapers() {
        viewModelScope.launch {
            loading.value = true
            // Any non-Success result or null data counts as empty, so a failure shows the empty
            // layout just as having no likes does.
            val wallpapers = (wallpapersRepository.getLikedWallpapers() as? Result.Success)?.data?.wallpapers.orEmpty()
            loading.value = false
            if (wallpapers.isEmpty()) {
                startLoadEvent.value = Event(Unit)
            } else {
                // The copy is mutable because the ad callback adds an item to it later.
                feedItemsLiveData.value = Pair(wallpapers.toMutableList<FeedItem>(), true)
                refreshEventLiveData.value = Event(Unit)
            }
        }
    }

    fun toggleLike(onLiked: (Int) -> Unit) {
        if (isLiking) return
        isLiking = true
        // With no selected wallpaper, the flag is cleared and onLiked is never called.
        val currentWallpaper = selectedWallpaperLiveData.value ?: run {
            isLiking = false
            return
        }
        // A liked state of 0 means the wallpaper is not liked yet.
        val unlike = currentWallpaper.state.likedState != 0
        // Any nonzero liked state counts as liked. For example, likedState 1 gives unlike = true
        // and result 0, while likedState 0 gives result 1.
        val result = if (unlike) 0 else 1
        // Local state and onLiked change before the repository write, which is launched in a scope
        // from Scopes.create rather than viewModelScope.
        currentWallpaper.state.syncLikeState(result)
        isLiking = false
        onLiked(result)
        // Analytics are only sent when a report has been set.
        likedReport?.let { report ->
            val bundle = i_2.e(currentWallpaper, report.source, null)
            bundle.putString("reason", report.reason)
            i_2.c(report.total, bundle, 2)
            Analytics.logEvent("wallpaper", "liked", bundle)
            trackEvent("wallpaper", "liked", bundle)
        }
        Scopes.create().launch {
            if (unlike) wallpapersRepository.deleteLikedWallpaper(currentWallpaper)
            else wallpapersRepository.saveLikedWallpaper(currentWallpaper)
        }
    }

    @Volatile
    var rewardGranted = false
    var awaitingReward = false
    var onRewardFailedCallback: (() -> Unit)? = null
    var onRewardClosedCallback: (() -> Unit)? = null
    var onLikeResultCallback: ((Boolean) -> Unit)? = null

    init {
        resetRewardFlags()
    }

    fun resetRewardFlags() {
        rewardGranted = false
        awaitingReward = false
    }

    /**
     * The listener is set on the "wallpaper_like_reward" registry entry when it exists; the
     * callbacks are stored either way.
     */
    fun registerRewardCallbacks(
        onFailed: () -> Unit, onClosed: () -> Unit, onLikeResult: (Boolean) -> Unit,
    ) {
        val listener = LikeRewardListener()
        val instance = AdRegistry.instances.find { it.oid == "wallpaper_like_reward" }
        instance?.setAdListener(listener)
        onRewardFailedCallback = onFailed
        onRewardClosedCallback = onClosed
        onLikeResultCallback = onLikeResult
    }

    inner class LikeRewardListener : RewardAdListener() {
        override fun reportClosed(oid: String) {
            // Passes the listener's inherited rewarded value, but only while a reward is awaited.
            if (awaitingReward) onLikeResultCallback?.invoke(rewarded)
        }

        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
            // A failure is only forwarded when both flags are set, and then both flags are
            // cleared.
            if (awaitingReward && rewardGranted) {
                onRewardFailedCallback?.invoke()
                resetRewardFlags()
            }
        }

        override fun reportLoaded(oid: String) {
            // A load while both flags are set calls the closed callback, and the flags are left as
            // they are.
            if (awaitingReward && rewardGranted) {
                onRewardClosedCallback?.invoke()
            }
        }
    }

    fun setCurrentWallpaper(wallpaper: Wallpaper) {
        // Posting an equal wallpaper again is skipped, so observers only see real changes.
        if (selectedWallpaperLiveData.value == wallpaper) return
        selectedWallpaperLiveData.value = wallpaper
    }

    override fun onCleared() {
        super.onCleared()
        resetRewardFlags()
    }
}
