/*
 * Holds the main screen's coin, dialog and push-wallpaper state as LiveData, mostly one-shot Event
 * values. These are read by observers and written by checkDialogsShowCondition through the
 * internal fields. Construction starts a refresh of notification and coin tasks and watches
 * AdState. The first true ad state registers a one-time idle handler that posts idleShowEvent.
 * Coin red-dot logic combines check-in dates, a remote-config period and the last coins-center
 * visit, and every coin prompt is suppressed while NavigationHelper reports coins disabled.
 */
package mainui

import android.content.Intent
import android.os.Looper
import android.os.MessageQueue
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ads.AdState
import app.arch.Event
import app.navigation.NavigationHelper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigDefaults

class MainViewModel(
    internal val wallpapersRepository: WallpapersRepository,
) : ViewModel() {

    /**
     * Exposed as a plain field to Java callers; checkDialogsShowCondition resets it to false on
     * every path that returns normally.
     */
    @JvmField var checkingDialogs = false

    // 上次检查领币任务（签到）的日期
    private var lastCoinAcquisitionCheckTime: Long = 0

    // 金币红点是否显示过
    private var coinsGuideShown = false

    // 能否展示弹窗事件
    var canShowDialogs = false

    /**
     * Each balance value from the repository is turned into an Int and then into its text form for
     * display.
     */
    val coinsBalance: LiveData<String> =
        wallpapersRepository.observerCoinsBalance()
            .map {
                it.toInt().toString()
            }

    val coinsClaimEvents: LiveData<Event<Unit>> get() = coinsClaimEvent
    val coinsClaimEvent = MutableLiveData<Event<Unit>>()

    val loadingStates: LiveData<Boolean> get() = loadingState
    private val loadingState = MutableLiveData<Boolean>()


    val coinsRedDots: LiveData<Boolean> get() = coinsRedDot
    private val coinsRedDot = MutableLiveData<Boolean>()

    val coinsToastEvents: LiveData<Event<Intent>> get() = coinsToastEvent
    private val coinsToastEvent = MutableLiveData<Event<Intent>>()

    val rewardAmountEvents: LiveData<Event<Int>> get() = rewardAmountEvent
    val rewardAmountEvent =
        MutableLiveData<Event<Int>>()

    // 闲时触发事件响应
    private val idleHandlers = HashSet<MessageQueue.IdleHandler>(1)

    val coinAcquisitionTasks: LiveData<Result<List<Task>>>

    init {
        // distinctUntilChanged keeps observers from being re-notified when the repository re-emits
        // an equal task result.
        coinAcquisitionTasks = wallpapersRepository.observeCoinAcquisitionTasks().distinctUntilChanged()


        // Both refreshes run in sequence in one coroutine, so coin tasks refresh only after
        // notification tasks finish; the coroutine is cancelled with the view model.
        viewModelScope.launch {
            wallpapersRepository.refreshLocalNotificationTasks()
            wallpapersRepository.refreshCoinAcquisitionTasks()
        }

        idleHandlers.clear()
        // register the idle handler once the ad state turns true
        AdState.dispatcher.distinctUntilChanged().onEach {
            if (it) {
                registerIdleHandler()
            }
        }.launchIn(viewModelScope)
    }

    val dialogEvents: LiveData<Event<Unit>> get() = dialogEvent
    internal val dialogEvent = MutableLiveData<Event<Unit>>()

    val checkInDialogEvents: LiveData<Event<Unit>> get() = checkInDialogEvent
    internal val checkInDialogEvent = MutableLiveData<Event<Unit>>()

    val notificationEvents: LiveData<Event<Unit>> get() = notificationEvent
    private val notificationEvent = MutableLiveData<Event<Unit>>()

    val idleShowEvents: LiveData<Event<Unit>> get() = idleShowEvent
    private val idleShowEvent = MutableLiveData<Event<Unit>>()

    val guideEvents: LiveData<Event<Unit>> get() = guideEvent
    private val guideEvent = MutableLiveData<Event<Unit>>()

    val coinsEntryGuideFlags: LiveData<Boolean> get() = coinsEntryGuideFlag
    private val coinsEntryGuideFlag = MutableLiveData<Boolean>()

    internal val pushWallpaperEvents: LiveData<Event<Wallpaper>> get() = pushWallpaperEvent
    internal val pushWallpaperEvent = MutableLiveData<Event<Wallpaper>>()

    internal val pushWallpapersEvents: LiveData<Event<List<Wallpaper>>> get() = pushWallpapersEvent
    internal val pushWallpapersEvent = MutableLiveData<Event<List<Wallpaper>>>()

    internal val pushWallpaperPayloads = MutableLiveData<Event<List<Wallpaper>>>()

    internal val umpEvents: LiveData<Event<Unit>> get() = umpEvent
    internal val umpEvent = MutableLiveData<Event<Unit>>()

    internal val umpShowEvents: LiveData<Event<Unit>> get() = umpShowEvent
    internal val umpShowEvent = MutableLiveData<Event<Unit>>()

    internal val localNotificationTasks: LiveData<List<LocalNotificationTask>>

    init {
        localNotificationTasks = wallpapersRepository.observeLocalNotificationTasks()
            .distinctUntilChanged()
            .map {
                // Any non-success result becomes an empty list, so observers receive only plain
                // lists and never a loading or error state.
                when (it) {
                    is Result.Success -> it.data
                    else -> emptyList()
                }
            }
    }

    /**
     * Returns false without a network or repository task query when the continuous check-in
     * already happened today, coins are disabled, or tasks were already fetched today.
     */
    internal suspend fun needShowContinuousCheckInDialog(): Boolean {
        if (DateUtils.isToday(wallpapersRepository.getLastContinuousCheckInTime())) return false
        // kill switch为开启时，不展示对话框
        if (NavigationHelper.isCoinsDisabled()) return false
        // 今天已检查过任务则不再查询
        if (DateUtils.isToday(lastCoinAcquisitionCheckTime)) return false
        return when (val result =
            wallpapersRepository.getCoinAcquisitionTasks()) {
            is Result.Success -> {
                // Recorded only on success, so a failed fetch is retried on the next call; the
                // initial 0 is never today, so the first call always queries.
                lastCoinAcquisitionCheckTime = System.currentTimeMillis()
                // The dialog is wanted only when a task of type 300 exists and its valid flag is
                // true; a missing task gives false.
                val continuousCheckInTask = result.data.find {
                    it.type == 300
                }
                continuousCheckInTask?.valid == true
            }
            else -> false
        }
    }

    // 判断是否需要展示金币红点
    private suspend fun needShowCoinsEntryGuide(): Boolean {
        // 本次展示，不需要再次展示
        if (coinsGuideShown) return false
        // 如果时间为0，表明不展示
        val interval =
            RemoteConfigDefaults.getString("coin_reddot_period")
                .toInt()
        // Example: a period of 24 with both check-ins done today and the coins center last opened
        // 30 hours ago gives 30h >= 24h, so true; opened 10 hours ago gives false.
        if (interval <= 0) return false
        // 只要签到过，就不展示
        if (!DateUtils.isToday(wallpapersRepository.getLastContinuousCheckInTime())) {
            return true
        }
        if (!DateUtils.isToday(wallpapersRepository.getLastDailyCheckInTime())) {
            return true
        }
        // Reached only when both check-ins happened today; the Int period times the Long hour
        // constant is computed as a Long.
        val lastOpenCenterTime = CoinsCenterActivity.coinsCenterShowTime()
        val showGuide =
            (System.currentTimeMillis() - lastOpenCenterTime >= interval * DateUtils.HOUR_IN_MILLIS)
        if (showGuide) return true
        return false
    }

    /**
     * 首页可见才能展示的事件
     */
    suspend fun onMainPageVisibleToUser() {
        // Notification and guide events are posted on every call, before the red-dot flag is
        // worked out.
        notificationEvent.value = Event(Unit)
        guideEvent.value = Event(Unit)
        // 页面可见，更新红点:
        if (NavigationHelper.isCoinsDisabled()) {
            coinsEntryGuideFlag.value = false
        } else {
            coinsEntryGuideFlag.value = needShowCoinsEntryGuide()
        }
    }

    /**
     * The set acts as a registration flag; it is never emptied by the handler itself, so at most
     * one trigger is added per view model unless onCleared runs.
     */
    private fun registerIdleHandler() {
        // already registered. just break.
        if (idleHandlers.isNotEmpty()) return

        val idleShowTrigger = IdleShowTrigger()
        idleHandlers.add(idleShowTrigger)
        // Adds the handler to the calling thread's queue; the AdState collector runs in
        // viewModelScope, whose dispatcher is the main thread.
        Looper.myQueue().addIdleHandler(idleShowTrigger)
    }

    fun updateCoinsState(isLoading: Boolean) {
        loadingState.value = isLoading
        // The red dot mirrors canShowDialogs, except that it is forced off while coins are
        // disabled.
        coinsRedDot.value =
            if (NavigationHelper.isCoinsDisabled()) false else canShowDialogs
    }

    inner class IdleShowTrigger : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            idleShowEvent.value = Event(Unit)
            // Returning false removes the handler after its first idle pass, so idleShowEvent is
            // posted once.
            return false
        }
    }

    override fun onCleared() {
        // clear all pending idleHandlers
        idleHandlers.clear()
        // Reset here so the flag reads false once the view model is cleared.
        canShowDialogs = false
        super.onCleared()
    }
}
