/*
 * Shows the coins center: a RecyclerView of task items backed by CoinsCenterViewModel. Event
 * streams from the view model go through EventObserver to action objects. initViews reads the
 * launch source and extras from ExtraStore for reporting, then either shows the new-user reward
 * dialog or observes ad reward events. Each onResume refreshes the view model, loads the reward
 * ads, records the show time and posts a coins_center_shown fragment result. When a native ad
 * reports it has loaded, it is inserted once into the task list.
 */
package com.valvobex.wallpaper.ui.coins

import app.coins2.CoinsCenterAdapter
import app.ads.events.AdEventReporter
import ads3.AdRegistry
import app.ads.AdCoinsRewardPlacement
import app.ads.ContinuousCoinsReward
import app.ads.DailyCoinsReward
import app.ads.MoreAdCoinsRewardAd
import reporting.Analytics
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.arch.EventObserver
import app.ui.BaseViewBindingActivity
import app.coins.ActionLayoutClickListener
import app.coins.CoinsCenterOpenShopClick
import app.coins.CoinsCenterRedeemClick
import app.coins.ResultListener
import app.coins.CoinsCenterRewardAction
import app.coins.CoinsCenterSyncClick
import app.coins.CoinsCenterTaskClick
import app.coins.CoinsCenterViewModel
import app.coins.FragmentResultHandler
import app.coins.GoogleNativeAd
import app.coins.NetworkErrorToastAction
import app.coins.NewUserRewardDialog
import app.coins.OpenLuckyLambda
import app.coins.ShowReportDialogAction
import app.coins.TaskGroupItem
import app.coins.TaskProgressItem
import app.coins.TitledAmount
import app.coins.WatchVideoAction
import app.coins.WrappedNativeAd
import com.facebook.appevents.i_2
import com.facebook.internal.v_2
import com.google.android.gms.ads.nativead.NativeAd
import app.databinding.ActivityCoinsCenterBinding as CoinsCenterBinding
import app.support.getViewModelFactory
import app.support.showDialogSafely
import extras.ExtraStore
import ads.DestroyableAd
import app.navigation.NavigationHelper
import remoteconfig.RemoteConfigDefaults
import app.util.SpUtils
import app.util.makeStatusBarTransparent

class CoinsCenterActivity : BaseViewBindingActivity<CoinsCenterBinding>() {
    val viewModel by viewModels<CoinsCenterViewModel> {
        getViewModelFactory()
    }
    var source: String = ""
    val TAG = "CoinsCenterActivity"
    /**
     * Set before the insertion attempt, so the list changes at most once per activity, even if
     * insertion is abandoned or the ad reports loaded again.
     */
    private var nativeAdInserting = false
    val nativeAdListener = object : AdEventReporter() {
        override fun reportLoaded(oid: String) {
            // Loads reported while the activity is below STARTED never touch the list.
            if (!nativeAdInserting && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                nativeAdInserting = true
                val tasks = viewModel.tasksData.value ?: return
                // The native ad goes right after the first task item, unless one is already shown
                var firstTaskIndex = -1
                // The return is non-local, so it leaves reportLoaded. Example: for [header,
                // TaskGroupItem, TaskGroupItem] the first match is index 1, so firstTaskIndex
                // becomes 2 and the ad lands between the two groups.
                tasks.forEachIndexed { index, item ->
                    if (item is GoogleNativeAd) return
                    if (firstTaskIndex == -1 && (item is TaskGroupItem || item is TitledAmount || item is TaskProgressItem)) {
                        firstTaskIndex = index + 1
                    }
                }
                if (firstTaskIndex != -1) {
                    // Only a fresh shared ad is used. A stale or missing ad, or one of any other
                    // type, returns and leaves the list unchanged.
                    val adModel = AdRegistry.ads.find { it.oid == "coins_center_native" }
                        ?.getSharedAd()
                        ?.takeIf { it.isFresh() }
                        ?.ad
                    val nativeAd = when(adModel) {
                        is NativeAd -> GoogleNativeAd(adModel)
                        is DestroyableAd.MaxNativeAdHolder -> WrappedNativeAd(adModel)
                        else -> return
                    }
                    // Assigning a copy gives LiveData observers a new list object instead of a
                    // mutated one.
                    val newTasks = ArrayList(tasks)
                    newTasks.add(firstTaskIndex, nativeAd)
                    viewModel.tasksData.value = newTasks
                }
            }
        }
    }

    override fun inflateBinding(): CoinsCenterBinding {
        return CoinsCenterBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        makeStatusBarTransparent()
        source = ExtraStore.getString("source", "")
        val extraBundle = ExtraStore.get("extraBundle", null) as Bundle?
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        viewModel.reportSource = source
        viewModel.reportExtras = extraBundle
        binding.recyclerView.setAdapter(CoinsCenterAdapter(
            lifecycleOwner = this,
            viewModel = viewModel,
        ))
        binding.recyclerView.itemAnimator = null

        // Example: if the reward is unclaimed and the remote value is 50, the dialog gets int_data
        // 50. If the reward is claimed, or the remote value is 0, the ad branch runs instead.
        val newUserRewardClaimed = SpUtils.getBoolean("coin_new_user_reward_claimed", false)
        val reward = if (newUserRewardClaimed) { 0 } else { RemoteConfigDefaults.getInt("coin_new_user_reward") }
        if(reward > 0) {
            val frag = NewUserRewardDialog()
            frag.arguments = bundleOf(
                "source" to source,
                "int_data" to reward,
            )
            showDialogSafely(frag, supportFragmentManager, TAG)
        } else if (ExtraStore.isAdEnabled()) {
            // Ad reward events are observed only when ads are enabled and ad_coins_reward is ready
            // at this moment. Otherwise this screen never observes adRewardEventData.
            if (AdRegistry.ads.find { it.oid == "ad_coins_reward" }?.isReady() == true) {
                viewModel.adRewardEventData.observe(this, EventObserver(CoinsCenterRewardAction(this)))
            }
        }

        // Reports the balance, 0 if not yet loaded, with the source added to the event bundle.
        val balance = viewModel.coinsBalance.value ?: 0
        Analytics.reportEvent("coin_center", "show", i_2.c(balance, viewModel.reportExtras, 2).apply {
            putString("source", viewModel.reportSource)
        })
    }

    override fun initListeners() {
        binding.toolbar.setNavigationOnClickListener(ActionLayoutClickListener(this, 0))
        viewModel.tasksRefreshEventData.observe(this, EventObserver(CoinsCenterTaskClick(this)))
        viewModel.dailyRewardEventData.observe(this, EventObserver(CoinsCenterRedeemClick(this)))
        viewModel.continuousRewardEventData.observe(this, EventObserver(CoinsCenterSyncClick(this)))
        viewModel.moreAdEventData.observe(this, EventObserver(CoinsCenterOpenShopClick(this)))
        viewModel.moreAdReportEventData.observe(this, EventObserver(ShowReportDialogAction(this)))
        viewModel.watchVideoEventData.observe(this, EventObserver(WatchVideoAction(this)))
        supportFragmentManager.setFragmentResultListener("requestCode", this, ResultListener(this, 0))
        viewModel.nativeAdEventData.observe(this, EventObserver(NetworkErrorToastAction(this)))
        supportFragmentManager.setFragmentResultListener("new_user_reward_claimed", this, FragmentResultHandler(this, 0))
        viewModel.luckySpinEventData.observe(this, EventObserver<Unit>(OpenLuckyLambda(this)))
    }

    override fun onDestroy() {
        // Destroys the coins_center_native registry entry, the same ad this screen may have
        // inserted.
        AdRegistry.ads.find { it.oid == "coins_center_native" }?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Checked first, so a screen that must close skips refreshing, ad loads and recording the
        // show time.
        if(NavigationHelper.shouldCloseCoinsCenter()) {
            finish()
            return
        }
        viewModel.refreshInternal()
        AdCoinsRewardPlacement.instance.load(this)
        MoreAdCoinsRewardAd.load(this)
        // A null check-in time reads as 0, which is never today, so these reward ads load.
        if (!DateUtils.isToday(viewModel.lastDailyCheckInTime.value ?: 0L)) {
            DailyCoinsReward.load(this)
        }
        if (!DateUtils.isToday(viewModel.lastContinuousCheckInTime.value ?: 0L)) {
            ContinuousCoinsReward.load(this)
        }
        // coinsCenterShowTime reads this value back.
        SpUtils.putLong("coins_center_show_time", System.currentTimeMillis())
        // Bundle.EMPTY carries no data, so listeners on coins_center_shown learn only that the
        // screen resumed.
        supportFragmentManager.setFragmentResult("coins_center_shown", Bundle.EMPTY)
        if (v_2.e) {
            // Runs after refreshInternal, and only when v_2.e holds.
            viewModel.forceRefresh()
        }
    }

    companion object {
        /** When the coins center was last shown (0 if never), as onResume records it. */
        fun coinsCenterShowTime(): Long = SpUtils.getLong("coins_center_show_time", 0L)
    }
}
