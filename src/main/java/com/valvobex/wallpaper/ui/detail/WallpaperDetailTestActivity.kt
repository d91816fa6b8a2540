/*
 * Shows one wallpaper's detail screen, picking a detail fragment by the wallpaper's runtime type
 * and wrapping it with like, unlock, download and set-as controls plus ad placements. The
 * wallpaper and source arrive through ExtraStore and the launching intent in initViews, and
 * initListeners then hands the wallpaper to three view models, wires click handlers, LiveData
 * observers and fragment-result listeners. Control then flows back from view-model events and
 * dialog results into helpers such as updateDownloadButton, showSetAsDialog and openSetAs.
 * onResume rechecks the network, attaches or loads the bottom native banner and refreshes the
 * function button, and finish and back handling set the exit result and show an exit interstitial.
 */
package com.valvobex.wallpaper.ui.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.coins.ClickHandler
import app.coins.FragmentResultHandler
import app.coins.ActionLayoutClickListener
import app.coins.ClickDispatcher
import app.ads.DetailBottomNativeBanner
import app.ads.DetailEnterInterstitial
import app.ads.DetailExitInterstitial
import app.ads.GiftWallpaperUnlockReward
import app.ads.PushEnterInterstitial
import app.ads.PushExitInterstitial
import app.ads.SetAsNativePlacement
import app.ads.SetSuccessEnterAd
import app.ads.UnlockCoinCheckoutNative
import app.ads.UnlockCoinNotEnoughNative
import app.ads.UnlockSuccessEnterInterstitial
import app.ads.WallpaperLikeRewardPlacement
import app.ui.BaseViewBindingActivity
import app.ui.ExitAdResultContract
import lucky.SwitchedObserver
import lucky.ObserverDispatcher
import lucky.ClickDispatcher as LikeClickListener
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.databinding.DetailTestActivityBinding
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import remoteconfig.RemoteConfigDefaults
import app.detail.AuthorVisibilityHandler
import app.detail.RewardAdListener
import app.detail.CoinsCheckoutDialogHandler
import app.detail.CoinsNotEnoughDialogHandler
import app.detail.AuthorLabelClickListener
import app.detail.DetailEventsViewModel
import app.detail.ResultCallbackDispatcher
import app.detail.DownloadResultListener
import app.detail.HideProgressAction
import app.detail.LikeStateHandler
import app.detail.GiftFailedTestAction
import app.detail.TestActivityInitAction
import app.detail.MultiCallbackListener
import details.LoadingStateHandler
import app.detail.MysteryDetailFragment
import app.detail.MysteryDetailFragment2
import details.SetAsResultListener
import app.detail.UnlockBundleHandler
import app.detail.UnlockSuccessHandler
import app.detail.WallpaperDetailTestFragment
import app.detail.WallpaperDetailViewModel
import dialogs.SetAsPermissionDialog
import app.setas.WallpaperSetAsFragment
import appflow.AppFlowUtils
import app.util.ScreenUtils
import app.events.ViewExtKt
import app.support.getViewModelFactory as obtainViewModelFactory
import app.support.showDialogSafely
import app.wallpaper.util.launchSafely
import ui.my.like.WallpaperLikedViewModel
import app.arch.EventObserver
import app.navigation.NavigationHelper
import app.ui.detail.ParallaxDetailFragment
import app.ui.detail.VideoDetailFragment2
import extras.ExtraStore
import app.util2.IntentUtils

class WallpaperDetailTestActivity : BaseViewBindingActivity<DetailTestActivityBinding>() {
    /**
     * Read from ExtraStore in initViews and stays null if nothing was stored, in which case the
     * generic detail fragment is used and no view model receives a wallpaper.
     */
    var wallpaper: Wallpaper? = null
    /**
     * Selects the push-specific enter and exit interstitials instead of the detail ones, and makes
     * initListeners open unlock or set-as immediately.
     */
    var hasPushWallpaper = false
    var isAdReady = false
    var source: String = ""
    /**
     * True only when the remote value is non-empty and parses to a non-zero integer, so "1"
     * enables downloads and "0" or an empty string disables them.
     */
    val isDownloadEnabled = RemoteConfigDefaults.getString("wallpaper_detail_download").isNotEmpty() && RemoteConfigDefaults.getString("wallpaper_detail_download").toInt() != 0
    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    val loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ExitAdResultContract(), ResultCallbackDispatcher(this, 0)::onActivityResult)
    val showLuckyWheel = { setLuckyVisibility(true) }
    val hideLuckyWheel = { setLuckyVisibility(false) }
    val viewModel: WallpaperDetailViewModel by viewModels { obtainViewModelFactory() }
    val eventsViewModel: DetailEventsViewModel by viewModels()
    val likedViewModel: WallpaperLikedViewModel by viewModels { obtainViewModelFactory() }
    /**
     * Checked and cleared in onResume, so the unlock retry it triggers runs once per time it is
     * set.
     */
    var hasLuckyWheel = false

    override fun initViews() {
        AppFlowUtils.makeStatusBarTransparent(this)
        // The intent extra below overrides this value whenever an intent exists, falling back to
        // "w_detail" if the extra is absent.
        source = ExtraStore.getString("source", "w_detail")
        wallpaper = ExtraStore.get("wallpaper_details", false) as Wallpaper?
        intent?.apply {
            source = getStringExtra("source") ?: "w_detail"
            getStringExtra("wallpaper_key")
            hasPushWallpaper = getBooleanExtra("has_push_wallpaper", false)
        }

        wallpaper = ExtraStore.get("wallpaper_details", false) as Wallpaper?

        if (hasPushWallpaper) {
            PushEnterInterstitial.showIfReady(this, false)
        } else {
            DetailEnterInterstitial.showIfReady(this, false)
        }

        try {
            // A null wallpaper or one of none of these four types falls through to
            // WallpaperDetailTestFragment.
            val fragment = when (wallpaper) {
                is ParallaxWallpaper -> ParallaxDetailFragment()
                is VideoWallpaper -> VideoDetailFragment2()
                is GravityWallpaper -> MysteryDetailFragment2()
                is AnimWallpaper -> MysteryDetailFragment()
                else -> WallpaperDetailTestFragment()
            }
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_content, fragment)
                // Allowing state loss avoids an IllegalStateException if the state was already
                // saved, at the cost of the fragment not being restored from that state.
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any failure while building or adding the fragment is passed on here rather than
            // crashing the screen.
            com.facebook.internal.v_2.h(e)
        }
    }

    override fun finish() {
        // The exit interstitial is requested after the activity has begun finishing, using the
        // same push/detail split as initViews.
        super.finish()
        if (hasPushWallpaper) {
            PushExitInterstitial.showIfReady(this, false)
        } else {
            DetailExitInterstitial.showIfReady(this, false)
        }
    }

    override fun initListeners() {
        viewModel.apply {
            this.source = this@WallpaperDetailTestActivity.source
            // All three view models get the same wallpaper so the events, unlock and like flows
            // work on one item.
            this@WallpaperDetailTestActivity.wallpaper?.let {
                eventsViewModel.wallpaperLive.value = it
                setWallpaper(it)
                likedViewModel.setCurrentWallpaper(it)
            }
        }
        // Removed after it has been handed to the view models, so a later detail screen cannot
        // pick up this wallpaper from the store.
        ExtraStore.remove("wallpaper_details")
        viewModel.wallpaperLive.value?.apply {
            binding.tvWallpaperAuthor.text =
                getString(
                    R.string.watermark_author,
                    author?.name ?: getText(com.ironsource.sdk.mediation.R.string.app_name)
                )
            updateFunctionVisibility()
        }

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivLikeWallpaper.setOnClickListener(LikeClickListener(this, 2))
        binding.likeLayout.setOnClickListener(ClickDispatcher(this, 5))
        binding.cancelLayout.setOnClickListener(ClickHandler(this, 3))
        binding.okLayout.setOnClickListener(LikeClickListener(this, 2))
        binding.watchAdLayout.setOnClickListener(null)
        binding.tvFunction.setOnClickListener(ActionLayoutClickListener(this, 2))
        binding.tvWallpaperAuthor.setOnClickListener(null)
        binding.ivAuthor.setOnClickListener(AuthorLabelClickListener(this, 1))

        // The coin balance is captured once here, defaulting to 0 if the balance LiveData has no
        // value yet.
        likedViewModel.likedReport = WallpaperLikedReport(
            source, "detail", viewModel.coinsBalance.value ?: 0
        )
        likedViewModel.registerRewardCallbacks(
            GiftFailedTestAction(this),
            TestActivityInitAction(this),
            LikeStateHandler(this)
        )

        // Every observer is bound to this activity's lifecycle, so events are only delivered while
        // it is at least started.
        viewModel.unlockEvents.observe(this, EventObserver(LoadingStateHandler(this)))
        viewModel.loadingStates.observe(this, SwitchedObserver(this, 3))
        viewModel.coinsBalance.observe(this, ObserverDispatcher(this, 1))
        viewModel.coinsCheckoutEvents.observe(this, EventObserver(CoinsCheckoutDialogHandler(this)))
        viewModel.coinsNotEnoughEvents.observe(this, EventObserver(CoinsNotEnoughDialogHandler(this)))
        viewModel.checkoutBundleEvents.observe(this, EventObserver(UnlockBundleHandler(this)))
        viewModel.showUnlockSuccessEvents.observe(this, EventObserver(UnlockSuccessHandler(this)))
        eventsViewModel.showEventLive.observe(this, EventObserver(AuthorVisibilityHandler(this)))

        // These request keys must match the keys the dialogs and fragments use when they post
        // results, or the results are never delivered.
        supportFragmentManager.setFragmentResultListener(
            "coins_not_enough_request", this, FragmentResultHandler(this, 2)
        )
        supportFragmentManager.setFragmentResultListener(
            "coin_check_requestCode", this, MultiCallbackListener(this, 1)
        )
        supportFragmentManager.setFragmentResultListener(
            "set_as_request", this, SetAsResultListener(this, 1)
        )
        supportFragmentManager.setFragmentResultListener(
            "download_request", this, DownloadResultListener(this)
        )
        supportFragmentManager.setFragmentResultListener(
            "rate_as_request", this, ResultCallbackDispatcher(this, 1)
        )

        ViewExtKt.reportDetailShow(wallpaper, source)

        // A push entry acts at once: a locked wallpaper starts coin checkout only if it can be
        // unlocked by coins without a puzzle, otherwise nothing happens, and an unlocked one opens
        // the set-as dialog.
        if (hasPushWallpaper) {
            if (viewModel.needsUnlock()) {
                if (viewModel.canUnlockByCoinWithoutPuzzle()) viewModel.startCoinCheckout(this, false)
            } else {
                showSetAsDialog(false)
            }
        }
    }

    override fun inflateBinding(): DetailTestActivityBinding =
        DetailTestActivityBinding.inflate(layoutInflater)

    /**
     * Returns without reporting when no selected wallpaper state exists yet; in every other case
     * the click is reported at the end whichever branch runs.
     */
    fun handleLikeClick(likeSource: Int) {
        val detail = likedViewModel.selectedWallpaperStateLiveData.value ?: return
        // Only likedState 1 counts as liked; any other value takes the reward or prompt path for
        // non-premium users.
        val isLiked = detail.state.likedState == 1

        // Premium users and un-liking skip the reward ad and toggle directly, passing the new
        // count to the UI and the events view model.
        if (NavigationHelper.isPremium() || isLiked) {
            likedViewModel.toggleLike { likeCount ->
                runIfAlive(LikeWallpaperTestAction(this, likeCount))
                eventsViewModel.notifyCount(likeCount)
            }
        } else if (binding.likeLayout.visibility != View.GONE) {
            likedViewModel.isLiking = true
            when {
                // A ready reward ad is shown straight away; if that still fails the user gets a
                // toast and the liking flags are reset so another tap can retry.
                WallpaperLikeRewardPlacement.instance.isReady() -> {
                    val willShowRewardAd =
                        WallpaperLikeRewardPlacement.instance.showIfReady(this@WallpaperDetailTestActivity, true)
                    if (!willShowRewardAd) {
                        IntentUtils.showToast(this@WallpaperDetailTestActivity, R.string.liked_filed)
                        likedViewModel.resetRewardFlags()
                    }
                }

                else -> {
                    // Marks that a reward is expected before calling show, and resets the same
                    // flags if show reports failure.
                    likedViewModel.awaitingReward = true
                    if (!WallpaperLikeRewardPlacement.instance.show(this@WallpaperDetailTestActivity)) {
                        IntentUtils.showToast(this@WallpaperDetailTestActivity, R.string.liked_filed)
                        likedViewModel.resetRewardFlags()
                    }
                }
            }
        } else {
            // First tap on a hidden prompt only reveals it and flattens the ad card; restoring the
            // elevation happens in onBackPressed.
            binding.likeLayout.isVisible = true
            binding.watchAdLayout.isVisible = true
            binding.adFrameLayout.cardElevation = 0.0f
        }

        // likeSource 1 reports "coin_not_enough_dialog", and any other value reports "w_detail".
        val nativePageName = if (likeSource == 1) "coin_not_enough_dialog" else "w_detail"
        ViewExtKt.reportLikeClick(nativePageName, source, viewModel.coinsBalance.value ?: 0, detail)
    }

    fun updateFunctionVisibility() {
        viewModel.wallpaperLive.value?.apply {
            // Wallpapers with both flags set hide all function controls, but the download button
            // state is still refreshed below.
            if (hasMysteryAndUnlock) {
                binding.functionGroup.isVisible = false
            } else {
                ViewExtKt.show(binding.functionGroup)
                AppFlowUtils.setLikeStatus(binding.ivLikeWallpaper, state.likedState)
                binding.ivLikeWallpaper.isVisible = AppFlowUtils.isEnabled("wd_like_button")
            }
            updateDownloadButton()
        }
    }

    fun updateDownloadButton() {
        when {
            viewModel.needsUnlock() -> {
                binding.tvFunction.text = getString(R.string.unlock)
                // The Unlock label is only made visible when neither the puzzle route nor the
                // coin-without-puzzle route is available; otherwise the button's visibility is
                // left unchanged.
                if (!viewModel.canUnlockByPuzzle() && !viewModel.canUnlockByCoinWithoutPuzzle()) {
                    ViewExtKt.show(binding.tvFunction)
                }
            }

            else -> {
                // Shows the download label only for non-premium users with downloads enabled and
                // no ad ready; for example a premium user always gets the set-wallpaper label.
                if (!NavigationHelper.isPremium() && isDownloadEnabled && !isAdReady) {
                    binding.tvFunction.setBackgroundColor(Color.parseColor("#FF09CCFB"))
                    binding.tvFunction.text = getString(R.string.wallpaper_download)
                } else {
                    binding.tvFunction.setBackgroundColor(Color.parseColor("#FF0CDA92"))
                    binding.tvFunction.text = getString(R.string.set_wallpaper_text)
                }
                ViewExtKt.show(binding.tvFunction)
            }
        }
    }

    /**
     * Each back press closes one layer: the author label first, then the like prompt, and only
     * then the activity with an exit result.
     */
    override fun onBackPressed() {
        when {
            binding.tvWallpaperAuthor.isShown -> ViewExtKt.hide(binding.tvWallpaperAuthor)
            binding.likeLayout.isVisible -> {
                binding.likeLayout.isVisible = false
                binding.watchAdLayout.isVisible = false
                // Restores the card elevation cleared when the like prompt was revealed in
                // handleLikeClick.
                binding.adFrameLayout.cardElevation = ScreenUtils.dpToPx(2)
            }
            else -> {
                setExitResult()
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any exception while querying connectivity is treated the same as having no network.
        val ni: NetworkInfo? = try {
            cm.activeNetworkInfo
        } catch (ignored: Exception) {
            null
        }

        // When offline the banner attach and the ad show calls are skipped, but
        // updateDownloadButton below still runs.
        if (ni == null || !ni.isConnected) {
            IntentUtils.showToast(this, R.string.network_error)
            binding.tvAdLoading.isVisible = false
        } else {
            binding.tvAdLoading.isVisible = true

            // Attach the bottom native banner when it is ready, otherwise wait for it to load.
            val adLayout: ViewGroup = binding.adLayout
            if (NavigationHelper.isPremium()) {
                runIfAlive(HideProgressAction(this))
            } else {
                subscriptions.add(adLayout)
                // An already filled container only needs the progress hidden; when simpleName
                // matches, the tracked containers are cleared and this one re-added so the banner
                // is attached again.
                if (adLayout.childCount > 0 && simpleName != "WallpaperDetailTestActivity") {
                    runIfAlive(HideProgressAction(this))
                } else {
                    if (simpleName == "WallpaperDetailTestActivity") {
                        ViewExtKt.clearContainers(subscriptions)
                        subscriptions.add(adLayout)
                    }
                    if (DetailBottomNativeBanner.isReady()) {
                        DetailBottomNativeBanner.attachAd(lifecycle, adLayout)
                        runIfAlive(HideProgressAction(this))
                    } else {
                        DetailBottomNativeBanner.loadAd(RewardAdListener(this, adLayout, this))
                        // Progress is hidden at once if show returns false; otherwise it stays for
                        // the load listener to handle.
                        if (!DetailBottomNativeBanner.show(this)) {
                            runIfAlive(HideProgressAction(this))
                        }
                    }
                }
            }
            // Each placement's show is called on every resume while online; the push placements
            // only when this screen came from a push.
            DetailExitInterstitial.show(this)
            UnlockCoinNotEnoughNative.show(this)
            SetAsNativePlacement.instance.show(this)
            UnlockCoinCheckoutNative.show(this)
            GiftWallpaperUnlockReward.show(this)
            UnlockSuccessEnterInterstitial.show(this)
            if (hasPushWallpaper) {
                PushEnterInterstitial.show(this)
                PushExitInterstitial.show(this)
            }
            WallpaperLikeRewardPlacement.instance.show(this)
            SetSuccessEnterAd.instance.show(this)
        }
        // Re-evaluated on every resume because premium status, ad readiness and unlock state may
        // have changed while the activity was paused.
        updateDownloadButton()

        when {
            hasLuckyWheel -> {
                // Cleared before tryUnlock so the retry is not repeated on the next resume.
                hasLuckyWheel = false
                viewModel.tryUnlock(applicationContext, true)
            }
        }
    }

    fun showPermissionDialog() {
        val dialog = SetAsPermissionDialog()
        dialog.showDialogSafely(supportFragmentManager, simpleName)
    }

    fun openSetAs(source: String, followType: String) {
        // Does nothing if the view model has no wallpaper yet.
        val wp = viewModel.wallpaperLive.value ?: return
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        val wpArgs = WallpaperArgs(source, wp)
        // The arguments travel through ExtraStore rather than intent extras, and the launched
        // screen's result comes back through loginResultLauncher.
        ExtraStore.put("wallpaper_args", wpArgs)
        ExtraStore.put("rate_follow_type", followType)
        loginResultLauncher.launchSafely(intent)
    }

    fun setExitResult() {
        val intent = Intent().apply {
            putExtra("start_activity_result_exit_ad", 2)
            // Tells the caller whether the view model was in its unlocking state, so the previous
            // screen can decide to reload its data.
            putExtra("refresh_data", viewModel.unlocking)
        }
        setResult(RESULT_OK, intent)
    }

    fun showSetAsDialog(fromWallpaper: Boolean) {
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni: NetworkInfo? = try {
            cm.activeNetworkInfo
        } catch (ignored: Exception) {
            null
        }

        // Offline users get a toast and no dialog, and no set-as click is reported.
        if (ni == null || !ni.isConnected) {
            IntentUtils.showToast(this, R.string.network_error)
            return
        }

        val wp = viewModel.wallpaperLive.value ?: return
        val wpArgs = WallpaperArgs(source, wp)
        val dialog = WallpaperSetAsFragment.newInstance(wpArgs)
        dialog.showDialogSafely(supportFragmentManager, simpleName)
        // Records whether the dialog was opened from the wallpaper itself or from the button.
        val buttonType = if (fromWallpaper) "wallpaper" else "button"
        ViewExtKt.reportSetAsClick(wp, source, buttonType)
    }

    fun setLuckyVisibility(visible: Boolean?) {
        // A null argument hides the views, and the three views are always shown or hidden
        // together.
        val show = visible ?: false
        binding.ivLuckyAction.isVisible = show
        binding.coinsEntryLayout.isVisible = show
        binding.dialogDimLayer.isVisible = show
    }

    fun showToast(resId: Int) {
        IntentUtils.showToast(this, resId)
    }

    fun showMessage(resId: Int) = showToast(resId)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
