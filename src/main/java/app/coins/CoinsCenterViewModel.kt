/*
 * Backs the coins center screen by building its task list from the repository's coin-acquisition
 * tasks, tracking which rewarded-ad placements are ready, and turning ad callbacks into coin
 * grants and one-shot LiveData events. The four RewardAdListener objects share the reward
 * counters. A reward callback saves coins and adds them to pendingCoins. A close either publishes
 * a watch-more report, when the ad rewarded and the follow-up placement is ready, or ends the
 * chain and animates the balance by the pending amount. Listeners are attached in init, and the
 * placements are released in onCleared.
 */
package app.coins

import ads3.AdRegistry
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ads.RewardAdListener
import app.ads.ContinuousCoinsReward
import app.arch.Event
import ads.AdId
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.args.CoinMoreReportArgs
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import premium.isPremium

class CoinsCenterViewModel(
    val repository: WallpapersRepository
) : ViewModel() {

    // ---- reward state ----
    private var rewardTotal = 0
    /**
     * Tags the chain with the task type of the ad that started it (100, 200 or 300);
     * moreAdListener keeps it while the chain continues and sets it to 0 when the chain ends.
     */
    var rewardType = 0
    /**
     * Number of rewarded ads in the current chain: the first ad sets it to 1 and each rewarded
     * follow-up adds one, so a daily ad plus two follow-ups reaches 3.
     */
    private var rewardCount = 0
    /**
     * Coins already saved to the repository but not yet animated; a chain's final close passes
     * them to animateCoins and then resets this to 0.
     */
    var pendingCoins = 0
    /**
     * Amount of the most recent first-ad grant; every rewarded follow-up ad pays this same amount
     * again.
     */
    private var lastReward = 0
    /**
     * Passed unchanged into every CoinMoreReportArgs.
     */
    var reportExtras: Bundle? = null

    /**
     * Put into every watch-more report; it stays "unknown" unless a caller sets it.
     */
    var reportSource: String = "unknown"
    /**
     * Filled from the type-100 task's value once the task list loads, so a reward before then adds
     * 0 coins.
     */
    var adCoinsReward = 0
    /**
     * Filled from the type-200 task's value once the task list loads; it stays 0 until then.
     */
    var dailyReward = 0
    /**
     * The valid type-300 task with sub-tasks, whose sub-task values are the per-day amounts read
     * by claimContinuousCheckIn.
     */
    var featuredTask: Task? = null

    // ---- list ----
    val tasksData = MutableLiveData<List<AdListItem>>()
    val tasks get() = tasksData
    /**
     * The balance that animateCoins reads as its end value and that every watch-more report
     * carries.
     */
    val coinsBalance = repository.observerCoinsBalance()
    @JvmField
    val coinsText = MutableLiveData(coinsBalance.value.toString())
    val coinsTextData get() = coinsText

    // ---- balance animation and events ----
    private val coinsAnimator = ValueAnimator()
    /**
     * Receives each animator frame and gets this ViewModel; it is added in init and removed in
     * onCleared.
     */
    private val coinsAnimatorListener = OwnerValueListener(this)

    private val adRewardEvent = MutableLiveData<Event<Unit>>()
    val adRewardEventData get() = adRewardEvent

    /**
     * Carries adCoinsReward once the type-100 row is added to the list.
     */
    private val coinsRewardEvent = MutableLiveData<Event<Int>>()
    val coinsRewardEventData get() = coinsRewardEvent

    /**
     * True only while the ad_coins_reward placement exists and is ready; it is refreshed at init,
     * on load, on show and by refreshInternal.
     */
    private val adCoinsEnabled = MutableLiveData<Boolean>()
    val adCoinsEnabledData get() = adCoinsEnabled

    private val adCoinsListener = object : RewardAdListener() {
        // Runs when the ad closes after a reward; "rewarded" comes from the base listener. The
        // chain only continues while the follow-up placement is ready.
        override fun reportClosed(oid: String) {
            // Offer another rewarded ad while one is ready, otherwise animate the collected coins
            if (rewarded && isMoreAdAvailable()) {
                // Starts the chain. For example, with adCoinsReward 20 the report carries type
                // 100, total 20 and count 1.
                rewardTotal += adCoinsReward
                rewardType = 100
                rewardCount = 1
                // The balance field falls back to 0 when coinsBalance has no value yet.
                moreAdReportEvent.value = Event(
                    CoinMoreReportArgs(
                        reportSource,
                        rewardType,
                        rewardTotal,
                        rewardCount,
                        coinsBalance.value ?: 0,
                        reportExtras
                    )
                )
            } else {
                // The chain ends here. pendingCoins is cleared after the animation so that a later
                // close cannot replay the same coins.
                rewardTotal = 0
                if (pendingCoins > 0) {
                    animateCoins(pendingCoins)
                    pendingCoins = 0
                }
            }
        }

        override fun reportLoaded(oid: String) {
            // Lets the button enable as soon as the placement finishes loading.
            refreshAdCoinsState()
        }

        override fun reportShown(oid: String, adId: AdId) {
            super.reportShown(oid, adId)
            refreshAdCoinsState()
            // Fires on every show, whether or not a follow-up ad comes next.
            moreAdEvent.value = Event(Unit)
        }

        override fun reportClicked(oid: String, adId: AdId) {
            super.reportClicked(oid, adId)
            // Saves the coins at once but only queues them for the animation; lastReward makes
            // follow-up ads pay the same amount.
            val coins = adCoinsReward
            repository.saveCoins(coins)
            pendingCoins += coins
            lastReward = coins
        }
    }

    private val dailyRewardEvent = MutableLiveData<Event<Unit>>()
    val dailyRewardEventData get() = dailyRewardEvent

    private val dailyEnabled = MutableLiveData<Boolean>()
    val dailyEnabledData get() = dailyEnabled

    val lastDailyCheckInTime = repository.observeLastDailyCheckInTime()
    val isDailyCheckedInToday = lastDailyCheckInTime.map { DateUtils.isToday(it) }

    /**
     * Same flow as adCoinsListener, using dailyReward and type 200, and it also fires
     * dailyRewardEvent when the chain ends.
     */
    private val dailyListener = object : RewardAdListener() {
        override fun reportClosed(oid: String) {
            if (rewarded && isMoreAdAvailable()) {
                rewardTotal += dailyReward
                rewardType = 200
                rewardCount = 1
                moreAdReportEvent.value = Event(
                    CoinMoreReportArgs(
                        reportSource,
                        rewardType,
                        rewardTotal,
                        rewardCount,
                        coinsBalance.value ?: 0,
                        reportExtras
                    )
                )
            } else {
                rewardTotal = 0
                // Fired only once no follow-up continues, so it waits for the last ad of the chain
                // to close.
                dailyRewardEvent.value = Event(Unit)

                if (pendingCoins > 0) {
                    animateCoins(pendingCoins)
                    pendingCoins = 0
                }
            }
        }

        override fun reportLoaded(oid: String) {
            refreshDailyState()
        }

        override fun reportShown(oid: String, adId: AdId) {
            super.reportShown(oid, adId)
            refreshDailyState()
            moreAdEvent.value = Event(Unit)
        }

        override fun reportClicked(oid: String, adId: AdId) {
            super.reportClicked(oid, adId)
            val reward = dailyReward
            repository.saveCoins(reward)
            // Records the check-in together with the coins just saved.
            repository.dailyCheckIn()
            pendingCoins += reward
            lastReward = reward
        }
    }

    /**
     * Read once at construction and never updated afterwards.
     */
    val adManagerReady = ContinuousCoinsReward.isRegistered()
    private val continuousRewardEvent = MutableLiveData<Event<Unit>>()
    val continuousRewardEventData get() = continuousRewardEvent

    private val continuousEnabled = MutableLiveData<Boolean>()
    val continuousEnabledData get() = continuousEnabled

    val lastContinuousCheckInTime = repository.observeLastContinuousCheckInTime()
    /**
     * True when the stored time falls on the current day, as judged by DateUtils.isToday.
     */
    val isContinuousCheckedInToday = lastContinuousCheckInTime.map { DateUtils.isToday(it) }
    val continuousCheckInDays = repository.observeContinuousCheckInDays()
    /**
     * The amount for the day being claimed, set by claimContinuousCheckIn; it starts at 0.
     */
    private val continuousDayCount = MutableLiveData(0)
    val continuousDayCountData get() = continuousDayCount

    /**
     * Same flow as the other first-ad listeners, using type 300, with the amount taken from
     * claimContinuousCheckIn.
     */
    private val continuousListener = object : RewardAdListener() {
        override fun reportClosed(oid: String) {
            if (rewarded && isMoreAdAvailable()) {
                // Uses the amount claimContinuousCheckIn just stored, for example 30 if that day's
                // sub-task pays 30.
                rewardTotal += continuousDayCountData.value ?: 0
                rewardType = 300
                rewardCount = 1
                moreAdReportEvent.value = Event(
                    CoinMoreReportArgs(
                        reportSource,
                        rewardType,
                        rewardTotal,
                        rewardCount,
                        coinsBalance.value ?: 0,
                        reportExtras
                    )
                )
            } else {
                rewardTotal = 0
                continuousRewardEvent.value = Event(Unit)

                if (pendingCoins > 0) {
                    animateCoins(pendingCoins)
                    pendingCoins = 0
                }
            }
        }

        override fun reportLoaded(oid: String) {
            refreshContinuousState()
        }

        override fun reportShown(oid: String, adId: AdId) {
            super.reportShown(oid, adId)
            refreshContinuousState()
            moreAdEvent.value = Event(Unit)
        }

        override fun reportClicked(oid: String, adId: AdId) {
            super.reportClicked(oid, adId)
            // Computes the day's amount, saves it and records the continuous check-in in a single
            // step.
            val reward = claimContinuousCheckIn()
            lastReward = reward
            pendingCoins += reward
        }
    }

    /**
     * Declared below the listeners that write it, which works because they only touch it inside
     * callbacks that run after construction.
     */
    private val moreAdReportEvent = MutableLiveData<Event<CoinMoreReportArgs>>()
    val moreAdReportEventData get() = moreAdReportEvent

    private val moreAdEvent = MutableLiveData<Event<Unit>>()
    val moreAdEventData get() = moreAdEvent

    /**
     * Handles each follow-up ad: a reward repeats lastReward, and the chain keeps the type set by
     * the ad that started it.
     */
    private val moreAdListener = object : RewardAdListener() {
        override fun reportClosed(oid: String) {
            if (rewarded && isMoreAdAvailable()) {
                // For example, with lastReward 20 after a first ad, total 20 and count 1 become 40
                // and 2.
                rewardTotal += lastReward
                rewardCount++
                moreAdReportEvent.value = Event(
                    CoinMoreReportArgs(
                        reportSource,
                        rewardType,
                        rewardTotal,
                        rewardCount,
                        coinsBalance.value ?: 0,
                        reportExtras
                    )
                )
            } else {
                // Full reset, so the next first ad starts a fresh chain.
                rewardTotal = 0
                rewardType = 0
                rewardCount = 0

                if (pendingCoins > 0) {
                    animateCoins(pendingCoins)
                    pendingCoins = 0
                }
            }
        }

        override fun reportClicked(oid: String, adId: AdId) {
            super.reportClicked(oid, adId)
            // lastReward is not changed here, so every follow-up pays the first ad's amount.
            repository.saveCoins(lastReward)
            pendingCoins += lastReward
        }
    }

    private val nativeAdEvent = MutableLiveData<Event<Unit>>()
    val nativeAdEventData get() = nativeAdEvent

    private val nativeAdUnavailableEvent = MutableLiveData<Event<Unit>>()
    /**
     * Fires while the list is built when no fresh native ad is cached for a non-premium user.
     */
    val tasksRefreshEventData get() = nativeAdUnavailableEvent

    /** The lucky spin row's tap (task type 400): the screen opens the lucky wheel. */
    private val luckySpinEvent = MutableLiveData<Event<Unit>>()
    val luckySpinEventData get() = luckySpinEvent

    /** Carries the coin balance a locked item needs when the user has too few coins. */
    val noCoinsEvent = MutableLiveData<Event<Int>>()
    val watchVideoEventData get() = noCoinsEvent

    /** Whether a follow-up rewarded ad is offered in the watch-more dialog. */
    val reportEnabled = MutableLiveData(true)

    /**
     * Readiness is read before the listeners are attached, and a placement that loads later
     * updates its flag through reportLoaded.
     */
    init {
        coinsAnimator.addUpdateListener(coinsAnimatorListener)
        refreshAdCoinsState()
        refreshDailyState()
        refreshContinuousState()

        // A placement missing from the registry gets no listener, and its enabled flag stays
        // false.
        AdRegistry.instances.find { it.placementId() == "ad_coins_reward" }
            ?.addAdLoadListener(adCoinsListener)

        AdRegistry.instances.find { it.placementId() == "more_ad_coins_reward" }
            ?.addAdLoadListener(moreAdListener)

        AdRegistry.instances.find { it.placementId() == "daily_coins_reward" }
            ?.addAdLoadListener(dailyListener)

        ContinuousCoinsReward.loadAd(continuousListener)

        // Only a Result.Success fills the list; any other result leaves tasksData without a value.
        viewModelScope.launch {
            val result = repository.getCoinAcquisitionTasks()
            if (result is Result.Success) {
                val data = result.data
                // find takes the first task of each type, so duplicates are ignored.
                val adTask = data.find { it.type == 100 }
                val dailyTask = data.find { it.type == 200 }
                val continuousTask = data.find { it.type == 300 }
                val invitationTask = data.find { it.type == 400 }

                // Rows come in a fixed order whatever the server order is: continuous group,
                // native ad, ad-coins row, invitation row, daily row.
                val tasks = mutableListOf<AdListItem>()

                continuousTask?.let { task ->
                    if (task.valid) {
                        val subTasks = task.subTasks
                        if (!subTasks.isNullOrEmpty()) {
                            featuredTask = task
                            tasks.add(TaskGroupItem(task.title, task.subTasks))
                        }
                    }
                }

                // Premium users get neither a native ad row nor the unavailable event.
                if (!isPremium()) {
                    // A cached ad that is not fresh is treated the same as no ad.
                    val nativeAd = AdRegistry.instances.find {
                        it.placementId() == "coins_center_native"
                    }?.getModel()?.let { if (it.isFresh) it else null }?.ad as? NativeAd

                    if (nativeAd != null) {
                        tasks.add(GoogleNativeAd(nativeAd))
                    } else {
                        nativeAdUnavailableEvent.value = Event(Unit)
                    }
                }

                adTask?.let { task ->
                    if (task.valid) {
                        // The row needs the placement to be registered, not ready; readiness is
                        // tracked separately by adCoinsEnabled.
                        val adReward = AdRegistry.instances.any {
                            it.placementId() == "ad_coins_reward"
                        }
                        if (adReward) {
                            // A null value becomes 0 coins.
                            adCoinsReward = task.value ?: 0
                            tasks.add(TitledAmount(task.title, adCoinsReward))
                            coinsRewardEvent.value = Event(adCoinsReward)
                        }
                    }
                }

                invitationTask?.let { task ->
                    if (task.valid) {
                        // A valid type-400 task adds a placeholder row with no data.
                        tasks.add(NoOpItem)
                    }
                }

                dailyTask?.let { task ->
                    if (task.valid) {
                        dailyReward = task.value ?: 0
                        tasks.add(TaskProgressItem(task.title, dailyReward))
                    }
                }

                // Published once, after all rows are added.
                tasksData.value = tasks
            }
        }
    }

    /** Re-reads which reward placements are ready, e.g. when the screen resumes. */
    fun refreshInternal() {
        refreshAdCoinsState()
        refreshDailyState()
        refreshContinuousState()
    }

    /** Asks the repository for the daily and continuous check-in status again. */
    fun forceRefresh() {
        viewModelScope.launch { refreshCheckInStatus(this@CoinsCenterViewModel) }
    }

    /**
     * Decides on every close whether the chain continues; it is false when the follow-up placement
     * is missing or not ready.
     */
    fun isMoreAdAvailable(): Boolean {
        return AdRegistry.instances.find {
            it.placementId() == "more_ad_coins_reward"
        }?.isReady() == true
    }

    private fun claimContinuousCheckIn(): Int {
        // The day's reward, as the main screen's check-in dialog pays it: the sub-task at the
        // number of days checked in so far.
        continuousDayCount.value = featuredTask?.subTasks?.getOrNull(continuousCheckInDays.value ?: 0)?.value ?: 0
        // setValue updates at once, so this reads the new amount. With 2 days checked in and
        // sub-task values 10, 20, 30 it is 30; an index past the list gives 0.
        val reward = continuousDayCountData.value ?: 0
        repository.saveCoins(reward)
        repository.continuousCheckIn()
        return reward
    }

    /**
     * Assumes the balance already includes the coins and counts up to it, for example from 100 to
     * 150 for 50 coins on a balance of 150.
     */
    fun animateCoins(coins: Int) {
        coinsAnimator.setIntValues(
            (coinsBalance.value ?: 0) - coins,
            coinsBalance.value ?: 0
        )
        coinsAnimator.start()
    }

    /**
     * False when the placement is missing or not ready.
     */
    private fun refreshAdCoinsState() {
        adCoinsEnabled.value = AdRegistry.instances.find {
            it.placementId() == "ad_coins_reward"
        }?.isReady() == true
    }

    private fun refreshContinuousState() {
        continuousEnabled.value = AdRegistry.instances.find {
            it.placementId() == "continuous_coins_reward"
        }?.isReady() == true
    }

    private fun refreshDailyState() {
        dailyEnabled.value = AdRegistry.instances.find {
            it.placementId() == "daily_coins_reward"
        }?.isReady() == true
    }

    override fun onCleared() {
        // Cancelling first stops any further frame reaching the listener before it is removed.
        coinsAnimator.cancel()
        coinsAnimator.removeUpdateListener(coinsAnimatorListener)

        AdRegistry.instances.find { it.placementId() == "ad_coins_reward" }
            ?.release()

        AdRegistry.instances.find { it.placementId() == "daily_coins_reward" }
            ?.release()

        AdRegistry.instances.find { it.placementId() == "continuous_coins_reward" }
            ?.release()

        AdRegistry.instances.find { it.placementId() == "more_ad_coins_reward" }
            ?.release()
    }
}
