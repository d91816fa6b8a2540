/*
 * Drives the continuous check-in dialog. It picks the first type-300 task from the repository's
 * coin tasks and exposes its title and sub-tasks, plus the coin balance and check-in day state.
 * onCheckInClick checks the network and chooses the sub-task for today's day index. When a
 * continuous reward ad is registered it raises a claim-dialog event; otherwise it saves coins
 * immediately. A reward ad listener, loaded in init, updates the ready state and either saves
 * coins or emits events. One-shot UI signals are wrapped in Event.
 */
package app.coins

import android.content.Context
import android.net.ConnectivityManager
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.ads.ContinuousCoinsReward
import app.ads.RewardAdListener
import ads3.AdRegistry
import app.arch.Event
import app.events.logEvent
import ads.AdId
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class ContinuousCheckInViewModel(
    val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    /**
     * Set to true in init so the first observation also refreshes the task list.
     */
    private val forceUpdate = MutableLiveData(false)

    /**
     * A true value launches a refresh and still observes the cached list right away; any
     * non-Success result maps to an empty list, so the UI shows no task rather than an error.
     */
    private val taskList = forceUpdate.switchMap {
        if (it) {
            viewModelScope.launch {
                wallpapersRepository.refreshCoinAcquisitionTasks()
            }
        }
        wallpapersRepository.observeCoinAcquisitionTasks().distinctUntilChanged().switchMap {
            val result = MutableLiveData<List<Task>>()
            if (it is Result.Success) {
                result.value = it.data
            } else {
                result.value = emptyList()
            }
            result
        }
    }

    val coinsBalance = wallpapersRepository.observerCoinsBalance()

    /**
     * Null when no task has type 300; rewardTitle then becomes "" and subTasks an empty list.
     */
    private val currentTask = taskList.map {
        it.find { i -> i.type == 300 }
    }

    val rewardTitle = currentTask.map {
        it?.title ?: ""
    }

    val subTasks = currentTask.map {
        it?.subTasks ?: emptyList()
    }

    val _toastEvents = MutableLiveData<Event<Unit>>()

    val toastEventsView: LiveData<Event<Unit>> = _toastEvents

    private val _rewardClaimed = MutableLiveData<Boolean>()

    val rewardClaimedView: LiveData<Boolean> = _rewardClaimed

    val lastCheckInTime = wallpapersRepository.observeLastContinuousCheckInTime()

    /**
     * True when the last check-in timestamp falls on the current local day.
     */
    val checkedInToday = lastCheckInTime.map {
        DateUtils.isToday(it)
    }

    val checkInDays = wallpapersRepository.observeContinuousCheckInDays()

    /**
     * Holds the selected sub-task's value, which saveCoinsAndCheckIn reads as the coin bonus; it
     * stays 0 until a check-in is clicked.
     */
    private val _checkInDaysCount = MutableLiveData(0)

    val checkInDaysView: LiveData<Int> = _checkInDaysCount

    /**
     * Read once at construction, so registering the ad later does not switch this view model to
     * the claim-dialog path.
     */
    val autoClaimEnabled = ContinuousCoinsReward.isRegistered()

    private val _claimDialogEvents = MutableLiveData<Event<Unit>>()

    val claimDialogEventsView: LiveData<Event<Unit>> = _claimDialogEvents

    private val _checkInDaysEvents = MutableLiveData<Event<Int>>()

    val checkInDaysEventsView: LiveData<Event<Int>> = _checkInDaysEvents

    private val _networkErrorEvents = MutableLiveData<Event<Unit>>()

    val networkErrorEventsView: LiveData<Event<Unit>> = _networkErrorEvents

    val _adRewardEvents = MutableLiveData<Event<Unit>>()

    val adRewardEventsView: LiveData<Event<Unit>> = _adRewardEvents

    /**
     * rewarded comes from RewardAdListener: closing without a reward emits a toast event, while
     * closing after a reward emits the day count. A click on the ad saves coins and checks in.
     */
    private val rewardAdListener = object : RewardAdListener() {
        override fun reportClosed(oid: String) {
            if (!rewarded) {
                _toastEvents.value = Event(Unit)
            } else {
                // update days
                updateCheckInDays()
            }
        }

        override fun reportLoaded(oid: String) {
            super.reportLoaded(oid)
            updateRewardState()
        }

        override fun reportShown(oid: String, adId: AdId) {
            super.reportShown(oid, adId)

            updateRewardState()
        }

        override fun reportClicked(oid: String, adId: AdId) {
            super.reportClicked(oid, adId)

            saveCoinsAndCheckIn()
        }
    }

    /**
     * The task refresh is triggered first, then the current ad readiness is published before a new
     * load starts.
     */
    init {
        forceUpdate.value = true
        updateRewardState()
        ContinuousCoinsReward.loadAd(rewardAdListener)
    }

    fun onCheckInClick(context: Context) {
        val connectivityManager: ConnectivityManager =
            context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
        // A lookup that throws is treated the same as having no network.
        val networkInfo = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo == null || !networkInfo.isConnected) {
            _networkErrorEvents.value = Event(Unit)
            return
        }

        // The day count is a zero-based index: with 2 days done, subTasks[2] (the third) is
        // chosen. With no task, or an index past the list, the click does nothing and logs
        // nothing.
        val checkInDays = checkInDays.value ?: 0
        val subTasks = currentTask.value?.subTasks ?: return
        val currentSubTask: Task = subTasks.getOrNull(checkInDays) ?: return

        // This must come before either branch, because saveCoinsAndCheckIn takes its bonus from
        // this value.
        _checkInDaysCount.value = currentSubTask.value

        // claim
        if (autoClaimEnabled) {
            // The coins are saved later, from the reward ad listener, rather than here.
            _claimDialogEvents.value = Event(Unit)
        } else {
            saveCoinsAndCheckIn()
            updateCheckInDays()
        }
        val subTaskType = currentSubTask.type
        val coinsBalance = coinsBalance.value ?: 0
        logEvent("continuous_dialog", subTaskType.toString(), com.facebook.appevents.i_2.c(coinsBalance, null, 0))
    }

    fun saveCoinsAndCheckIn() {
        // Falls back to a bonus of 0 if no sub-task has been selected yet.
        val coinsBonus = checkInDaysView.value ?: 0

        wallpapersRepository.saveCoins(coinsBonus)
        wallpapersRepository.continuousCheckIn()
    }

    fun updateRewardState() {
        // False when no ad with this oid is registered, as well as when it is not ready.
        _rewardClaimed.value = AdRegistry.ads.find {
            it.oid == "continuous_coins_reward"
        }?.isReady() ?: false
    }

    override fun onCleared() {
        AdRegistry.ads.find { it.oid == "continuous_coins_reward" }?.release()
    }

    fun updateCheckInDays() {
        // Emits the repository's current day count, or 0 while it is not yet known.
        _checkInDaysEvents.value = Event(checkInDays.value ?: 0)
    }
}
