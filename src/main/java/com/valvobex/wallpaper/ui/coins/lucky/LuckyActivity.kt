/*
 * Drives a lucky-spin wheel screen that awards coins, with spins either free once per exemption
 * day or paid for by watching a rewarded video. A spin button code goes through handleSpinCommand
 * to startSpin, which either spins at once or shows the shared reward ad, whose AdEventListener
 * callbacks call applySpinResult. That picks a wheel index from spinData and starts the wheel,
 * whose end callback calls luckySpinSuccess to update the config counters, show the award and log
 * analytics. The pending-ad flag viewModel.spinActive is shared between startSpin and the ad
 * callbacks, and onStop writes the spin progress back into the cached config.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import ads.AdId
import app.ads.RewardAdListener
import app.ads.SpinPageNativeAd
import app.ads.SpinPageRewardAd
import reporting.Analytics
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.arch.EventObserver
import app.ui.BaseActivity
import app.ui.BaseViewBindingActivity
import premium.isPremium
import app.callback.Acceptor
import com.facebook.appevents.i_2
import com.facebook.internal.v_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import app.databinding.CoinsLuckyContentBinding
import app.databinding.LuckyCoinsFragmentBinding
import app.databinding.SimpleTextBinding
import util.clearViews
import app.events.hide
import app.events.show
import extras.ExtraStore
import app.util2.IntentUtils
import kotlinx.coroutines.launch
import lucky.awardCoinDialogCoroutine
import lucky.ClickDispatcher
import lucky.SwitchedObserver
import lucky.ObserverDispatcher
import lucky.LuckyCloseClickListener
import lucky.LuckyAwardDialog
import lucky.WeightedPicker
import lucky.WallpaperObserver
import lucky.reStartLuckySpin
import lucky.saveLuckyConfigToCache
import lucky.startCountDownLuckySpinTime
import lucky.LuckyRetryAction
import lucky.LuckyRetryClickListener
import lucky.LuckySpinResultAction
import lucky.LuckyViewModel
import lucky.NoOpAction
import ads3.AdRegistry
import app.ads.events.AdEventReporter
import app.util.StatusBarUtils
import app.util.TimeUtils
import app.support.AppUtils
import app.lucky.LuckyEndCallback
import app.lucky.LuckyRegistry

/**
 * Also serves as an Acceptor of Int codes: 2 plays the coin animation and then retries, and any
 * other code resets the button to watch-ad before the animation.
 */
class LuckyActivity : BaseViewBindingActivity<LuckyCoinsFragmentBinding>(), Acceptor<Int> {
    private var wallpaper: Wallpaper? = null
    private lateinit var source: String
    lateinit var luckyBinding: CoinsLuckyContentBinding
    lateinit var errorBinding: SimpleTextBinding

    val viewModel: LuckyViewModel by viewModels { AppUtils.getRepository(this) }
    /**
     * Holds the wheel entries, their weights and which indices have already been drawn, and is
     * cleared in onDestroy.
     */
    val spinData = WeightedPicker()

    var spinCallback: LuckyAwardDialog? = null

    /**
     * Single listener instance passed to SpinPageRewardAd in initListeners, so every reward-ad
     * callback for this screen lands in AdEventListener.
     */
    private val adListener: AdEventListener = AdEventListener()

    override fun accept(value: Int) {
        if (value == 2) {
            playCoinsAnimation(LuckyRetryAction(this))
        } else {
            luckyBinding.luckSpin.updateViewsForState(STATE_WATCH_AD)
            playCoinsAnimation(NoOpAction)
        }
    }

    /**
     * Example: server time on the same day as exemptAdTime with exemptAdNumber 0 gives
     * STATE_FREE_SPIN; because luckySpinSuccess raises exemptAdNumber to 1, the next call that day
     * gives STATE_WATCH_AD.
     */
    fun getSpinState(): Int {
        val config = viewModel.luckyConfig
        // A free spin is available on the same day as the ad exemption until it has been used
        val freeSpin = TimeUtils.isSameDay(viewModel.serverTimeMillis, config.exemptAdTime) &&
                config.exemptAdNumber < 1
        return if (freeSpin) STATE_FREE_SPIN else STATE_WATCH_AD
    }

    /**
     * The reward ad is released before loading so that a fresh load reports back through
     * adListener.
     */
    override fun initListeners() {
        SpinPageRewardAd.apply {
            release()
            loadAd(adListener)
        }

        viewModel.coinsBalance.observe(this, SwitchedObserver(this, 0))

        viewModel.loadingLive.observe(this, ObserverDispatcher(this, 0))

        // Any view-model event replaces both the loading view and the wheel content with the error
        // view, whose retry button is wired in initViews.
        viewModel.events.observe(this, EventObserver {
            binding.loadingView.hide()
            luckyBinding.root.hide()
            binding.errorView.root.show()
        })

        viewModel.luckyResult.observe(this, WallpaperObserver(this, 0))

        binding.dialogLayout.setOnClickListener(ClickDispatcher(this, 0))
        binding.cancelLayout.setOnClickListener(LuckyCloseClickListener(this, 1))
        binding.okLayout.setOnClickListener(LuckyRetryClickListener(this, 1))
        // The watch-ad panel gets no listener of its own; only its surrounding layouts react to
        // clicks.
        binding.watchAdLayout.setOnClickListener(null)
    }

    /**
     * Reads the launch extras before any listener can fire, since luckySpinSuccess and
     * onPostCreate put source into analytics bundles and source is lateinit.
     */
    override fun initViews() {
        StatusBarUtils.makeStatusBarTransparent(this)
        source = ExtraStore.getString("source")
        wallpaper = ExtraStore.getValue("wallpaper") as Wallpaper?
        errorBinding = binding.errorView
        luckyBinding = binding.luckyGroup
        // The spin button view follows the activity lifecycle, and its click codes are routed to
        // handleSpinCommand.
        lifecycle.addObserver(luckyBinding.luckSpin)
        binding.ivClose.setOnClickListener(LuckyCloseClickListener(this, 0))
        luckyBinding.luckLayout.luckyStateListener = (object : LuckyEndCallback {
            override fun onLuckyResult(currentIndex: Int) {
                luckySpinSuccess(currentIndex)
            }
        })
        errorBinding.retryBtn.setOnClickListener(LuckyRetryClickListener(this, 0))
        luckyBinding.luckSpin.onSpinClick = { handleSpinCommand(it) }
    }

    override fun inflateBinding(): LuckyCoinsFragmentBinding {
        return LuckyCoinsFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Main entrance for handling the spin state.
     */
    fun startSpin(isFree: Boolean) {
        luckyBinding.luckSpin.updateViewsForState(STATE_SPINNING)
        if (isFree) {
            luckyBinding.luckLayout.setLuckySpinWorking(true)
            applySpinResult(true)
        } else {
            // Marks a paid spin as pending so that reportLoaded can show the ad if it finishes
            // loading later, and reportFailed only reacts while this flag is set.
            viewModel.spinActive = true
            var hasShow = false
            // A ready ad is shown with showIfReady, otherwise show is tried; either returning
            // false cancels the pending spin with a network-error toast.
            val ad = SpinPageRewardAd
            if (ad.isReady()) {
                if (ad.showIfReady(this@LuckyActivity, true)) {
                    hasShow = true
                } else {
                    IntentUtils.showToast(this, R.string.network_error)
                    viewModel.spinActive = false
                }
            } else {
                if (ad.show(this)) {
                    hasShow = true
                } else {
                    IntentUtils.showToast(this, R.string.network_error)
                    viewModel.spinActive = false
                }
            }

            // Without a shown ad, the wheel is stopped and the button is returned to the watch-ad
            // state.
            if (hasShow) {
                luckyBinding.luckLayout.setLuckySpinWorking(true)
            } else {
                luckyBinding.luckLayout.setLuckySpinWorking(false)
                luckyBinding.luckSpin.updateViewsForState(STATE_WATCH_AD)
            }
        }
    }

    /**
     * Passing false restores whichever of free spin or watch ad getSpinState chooses for the
     * current config.
     */
    fun setSpinWorking(loading: Boolean) {
        if (loading) {
            luckyBinding.luckSpin.updateViewsForState(STATE_SPINNING)
            luckyBinding.luckLayout.setLuckySpinWorking(true)
        } else {
            luckyBinding.luckSpin.updateViewsForState(getSpinState())
            luckyBinding.luckLayout.setLuckySpinWorking(false)
        }
    }

    /**
     * Called by the wheel when it stops; an index outside luckyList leaves currentLucky null and
     * the reward -1, so no award dialog opens.
     */
    private fun luckySpinSuccess(index: Int) {
        val lucky = viewModel.luckyResult.value?.luckyList?.getOrNull(index)
        viewModel.currentLucky = lucky
        // luckNumber counts spins, while exemptAdNumber is capped at 1: 0 becomes 1 and 1 stays 1,
        // which ends the free spin for that day.
        viewModel.luckyConfig.apply {
            luckNumber++
            exemptAdNumber = if (exemptAdNumber + 1 > 1) 1 else exemptAdNumber + 1
        }
        luckyBinding.luckLayout.markItemWon(index)
        luckyBinding.luckLayout.setLuckySpinWorking(false)
        luckyBinding.luckSpin.updateViewsForState(getSpinState())
        val reward = lucky?.value ?: -1
        if (reward != -1) {
            lifecycleScope.launch { awardCoinDialogCoroutine(this@LuckyActivity, reward) }
        }
        // After the seventh spin the wheel is locked, a countdown starts and the spin counter goes
        // back to 0; otherwise the wheel is restarted once every entry has been drawn.
        if (viewModel.luckyConfig.luckNumber >= 7) {
            setSpinWorking(true)
            lifecycleScope.launch { viewModel.startCountDownLuckySpinTime(LuckySpinResultAction(this@LuckyActivity)) }
            viewModel.luckyConfig.luckNumber = 0
        } else {
            if (spinData.pickedIndices.size >= spinData.entries.size) {
                lifecycleScope.launch { viewModel.reStartLuckySpin() }
            }
        }
        viewModel.timeSynced = true
        v_2.e = true
        // The analytics bundle carries the source, the coin balance and the wallpaper when one was
        // passed in, plus the reward, which is -1 when nothing was won.
        val coins = viewModel.coinsBalance.value ?: 0
        val bundle = Bundle()
        bundle.putString("source", source)
        i_2.c(coins, bundle, 2)
        wallpaper?.let { i_2.e(it, source, bundle) }
        bundle.putInt("reward_cnt", reward)
        Analytics.logEvent("coin_spin", "spin_click", bundle)
    }

    /**
     * Inner class so its callbacks can reach the view model and the bindings of this activity.
     */
    private inner class AdEventListener : RewardAdListener() {

        /**
         * The spin result depends on the base listener's rewarded flag: a rewarded close spins the
         * wheel and any other close shows the cancel path of applySpinResult.
         */
        override fun reportClosed(oid: String) {
            runIfAlive {
                viewModel.spinActive = false
                applySpinResult(rewarded)
            }
        }

        /**
         * Failures outside a pending spin only reach the base reporting.
         */
        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
            if (viewModel.spinActive) {
                runIfAlive {
                    viewModel.spinActive = false
                    IntentUtils.showToast(this@LuckyActivity, R.string.network_error)
                    // Revert UI to the watch-ad state since the ad failed to show
                    luckyBinding.luckSpin.updateViewsForState(STATE_WATCH_AD)
                }
            }
        }

        override fun reportLoaded(oid: String) {
            // If the ad loads while the spin is still pending, the shared reward ad is asked to
            // show.
            if (viewModel.spinActive) {
                runIfAlive {
                    SpinPageRewardAd.run {
                        showIfReady(this@LuckyActivity)
                        show(this@LuckyActivity)
                    }
                }
            }
        }

        /**
         * Once the ad is on screen the spin is no longer pending, and the bottom watch-ad panel is
         * hidden.
         */
        override fun reportShown(oid: String, adId: AdId) {
            super.reportShown(oid, adId)
            viewModel.spinActive = false
            binding.dialogLayout.visibility = View.GONE
            binding.watchAdLayout.visibility = View.GONE
        }
    }

    /**
     * Spins the wheel after a free spin or a rewarded video, or resets the button to STATE_AD_SPIN
     * when the video was not rewarded.
     */
    fun applySpinResult(isVideoWatched: Boolean) {
        if (isVideoWatched) {
            var index = -1
            // Once every entry has been drawn, index stays -1 and the wheel is still told to spin
            // to it.
            if (spinData.pickedIndices.size < spinData.entries.size) {
                // Example: weights [5, 3, 2] with 3 already drawn leaves indices 0 and 2, and the
                // loop ends on 2, which is then marked as picked.
                if (spinData.mode == 1) {
                    // Take the last entry whose weight has not been drawn yet
                    spinData.weights.forEachIndexed { i, weight ->
                        if (spinData.pickedWeights.contains(weight)) return@forEachIndexed
                        index = i
                    }
                    spinData.markPicked(index)
                } else {
                    index = spinData.pickNext()
                }
            }

            luckyBinding.luckLayout.spinTo(index)
        } else {
            IntentUtils.showToast(this, R.string.cancel)
            luckyBinding.luckSpin.updateViewsForState(STATE_AD_SPIN)
            luckyBinding.luckLayout.setLuckySpinWorking(false)
        }
    }

    /**
     * The animation starts from the current balance and adds the won amount; the amount that is
     * saved is read again when the animation ends, before onEnd runs.
     */
    fun playCoinsAnimation(onEnd: () -> Unit) {
        val coins = viewModel.coinsBalance.value ?: 0
        val reward = viewModel.currentLucky?.value ?: 0
        luckyBinding.coinLayout.startAnimeBalance(lifecycleScope, coins, reward, 0L) {
            val addCoins = viewModel.currentLucky?.value ?: 0
            viewModel.repository.saveCoins(addCoins)
            onEnd()
        }
    }

    /**
     * Logs the page view with the same source, balance and wallpaper fields that spin_click uses.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val coins = viewModel.coinsBalance.value ?: 0
        val bundle = Bundle()
        bundle.putString("source", source)
        i_2.c(coins, bundle, 2)
        wallpaper?.let { i_2.e(it, source, bundle) }
        Analytics.logEvent("coin_spin", "show", bundle)
    }

    /**
     * Back first dismisses the watch-ad bottom panel and only closes the activity when that panel
     * is hidden.
     */
    override fun onBackPressed() {
        if (binding.dialogLayout.isVisible) {
            closeBottomPop()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Close bottom pop
     */
    private fun closeBottomPop() {
        binding.dialogLayout.visibility = View.GONE
        binding.watchAdLayout.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Queues message 11 on the wheel handler after 500 ms; onStop removes it so nothing is
        // delivered while the screen is stopped.
        luckyBinding.luckLayout.spinHandler.sendEmptyMessageDelayed(11, 500)
    }

    override fun onStop() {
        super.onStop()
        luckyBinding.luckLayout.spinHandler.removeMessages(11)
        // Persists the drawn indices, a copy of the registry's entries and whether the button was
        // in countdown (1) or not (0), then writes the config to the cache.
        viewModel.luckyConfig.also { config ->
            config.alreadyLotteryList = spinData.pickedIndices.toList()
            config.luckyList = ArrayList(LuckyRegistry.registry)
            config.configState = if (luckyBinding.luckSpin.spinState == STATE_COUNTDOWN) 1 else 0
        }
        viewModel.saveLuckyConfigToCache()
    }

    /**
     * Premium users get no native ad, and an ad is attached only when the ad layout is empty or
     * simpleName matches the test-screen name, which first clears the other subscribed views.
     */
    override fun onResume() {
        super.onResume()
        SpinPageRewardAd.show(this)
        SpinPageNativeAd.run {
            val group: ViewGroup = luckyBinding.adLayout
            if (isPremium()) return@run

            subscriptions.add(group)
            if (group.childCount <= 0 || simpleName == "WallpaperDetailTestActivity") {
                if (simpleName == "WallpaperDetailTestActivity") {
                    subscriptions.clearViews()
                    subscriptions.add(group)
                }
                // A ready ad is attached right away; otherwise SpinAdCallback attaches it once
                // loading finishes.
                if (isReady()) {
                    attachAd(lifecycle, group)
                } else {
                    loadAd(SpinAdCallback(this@LuckyActivity, group))
                    show(this@LuckyActivity)
                }
            }
        }
    }

    /**
     * Detaches the dialog callback and clears the draw state, then destroys the registered ad for
     * the spin_page_reward placement.
     */
    override fun onDestroy() {
        spinCallback?.onAgainClick = null
        spinData.reset()
        AdRegistry.ads.firstOrNull { it.placement == "spin_page_reward" }?.destroy()
        super.onDestroy()
    }

    /**
     * Attaches the loaded native ad only while the activity is resumed; a load that finishes later
     * is left unattached.
     */
    private class SpinAdCallback(
        private val activity: BaseActivity,
        private val group: ViewGroup,
    ) :
        AdEventReporter() {

        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
        }

        override fun reportLoaded(oid: String) {
            if (!activity.isResumed) return
            SpinPageNativeAd.attachAd(activity.lifecycle, group)
        }
    }

    companion object {

        /**
         * Button state codes shared by updateViewsForState, the spinState check in onStop and
         * handleSpinCommand.
         */
        private const val STATE_COUNTDOWN = 11
        private const val STATE_AD_SPIN = 12
        private const val STATE_SPINNING = 13
        private const val STATE_FREE_SPIN = 14
        private const val STATE_WATCH_AD = 15

        /**
         * setOnSpinClick listener to handle button dispatch here.
         */
        fun LuckyActivity.handleSpinCommand(command: Int) {

            // Codes outside these four, such as STATE_SPINNING, do nothing, so clicks during a
            // spin are ignored.
            when (command) {
                STATE_COUNTDOWN -> {
                    IntentUtils.showToast(this, R.string.lucky_count_down_hint)
                }

                STATE_AD_SPIN -> {
                    // Watch an ad to start
                    startSpin(false)
                }

                STATE_FREE_SPIN -> {
                    // Free spin
                    startSpin(true)
                }

                STATE_WATCH_AD -> {
                    binding.dialogLayout.visibility = View.VISIBLE
                    binding.watchAdLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
