/*
 * Runs the wallpaper detail page. initViews reads the entry source, push flag and wallpaper from
 * the intent and ExtraStore, then adds a detail fragment chosen by the wallpaper's subtype.
 * initListeners uses those fields to fill three view models, wire click listeners, event observers
 * and fragment-result keys for the unlock, like, set-as and download flows, and may start an
 * unlock at once for push entries. onResume checks connectivity, attaches or loads the bottom
 * native ad, prepares ad placements and replays a pending unlock. The detail view model's
 * pendingUnlock flag is shared by the gift reward listener, showUnlockFailed and onDestroy, so a
 * mystery unlock ends either rewarded or reported as failed.
 */
package com.valvobex.wallpaper.ui.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.ads.DetailBottomNativeBanner
import app.ads.DetailEnterInterstitial
import app.ads.DetailExitInterstitial
import app.ads.GiftWallpaperUnlockReward
import app.ads.PushEnterInterstitial
import app.ads.PushExitInterstitial
import app.ads.RewardAdListener
import app.ads.SetAsNativePlacement
import app.ads.SetSuccessEnterAd
import app.ads.UnlockCoinCheckoutNative
import app.ads.UnlockCoinNotEnoughNative
import app.ads.UnlockSuccessEnterInterstitial
import app.ads.WallpaperLikeRewardPlacement
import ads.AdId
import ads3.AdRegistry
import com.facebook.appevents.i_2.f as reportPuzzleUnlockClick
import app.arch.Event
import app.arch.EventObserver
import app.ui.SecureBaseDialogFragment as BaseDetailFragment
import app.ui.BaseViewBindingActivity
import app.ui.ExitAdResultContract
import app.wallpaper.util.PageObserver
import app.wallpaper.util.launchSafely
import app.databinding.WallpaperDetailLayoutBinding
import app.detail.ActionStateClickListener
import app.detail.AuthorToggleHandler
import detail.BottomAdAction
import app.detail.CoinsCheckoutAction
import app.detail.CoinsNotEnoughAction
import detail.DetailActivityResultCallback
import app.detail.DetailAdCallback
import app.detail.DetailAuthorClickListener
import app.detail.DetailStateHandler
import app.detail.DetailWatermarkClickListener
import app.detail.UnlockCompleteNavigator as DismissEventAction
import app.detail.HideViewAction
import app.detail.MultiCallbackListener
import app.detail.DetailStateHandler as PuzzleEventAction
import detail.PuzzleResultCallback
import detail.RateAsResultListener
import app.detail.ResultCallbackDispatcher
import app.detail.RewardUnlockHandler
import detail.SetWpResultCallback
import app.detail.UnlockClickHandler
import app.detail.UnlockCompleteNavigator
import app.detail.UnlockResultAction
import app.detail.UnlockStateHandler
import app.detail.UnlockSuccessAction
import app.detail.LikeFailedToast
import app.detail.ActivityRefreshAction
import app.detail.DetailBooleanAction
import app.detail.DetailEventsViewModel as WallpaperActionViewModel
import app.detail.WallpaperDetailViewModel
import app.setas.SetAsDialogFragment
import app.setas.WallpaperSetAsFragment
import util.clearContainers as clearAdContainers
import app.events.gone
import app.events.logWallpaperDetailShow as reportDetailShow
import app.events.logLikedClick as reportLikeClick
import app.events.logSetAsClick as reportSetAsClick
import app.events.visible
import extras.ExtraStore
import appflow.AppFlowUtils
import ui.my.like.WallpaperLikedViewModel
import listeners.CancelClickListener
import listeners.CoinCheckResultListener
import app.coins.FragmentResultHandler
import listeners.OkClickListener
import logging.ErrorLogger
import lucky.LikeLayoutClickListener
import lucky.SwitchedObserver
import app.ui.detail.AnimDetailFragment
import app.ui.detail.GravityDetailFragment
import app.ui.detail.ParallaxDetailFragment2
import app.ui.detail.PhotoDetailFragment
import app.ui.detail.VideoDetailFragment
import remoteconfig.RemoteConfigDefaults
import app.util.StatusBarUtils
import app.navigation.NavigationHelper
import app.support.AppUtils
import reporting.Analytics
import app.util2.IntentUtils
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/**
 * Views are reached through the binding created in inflateBinding.
 */
class WallpaperDetailActivity : BaseViewBindingActivity<WallpaperDetailLayoutBinding>() {

    /**
     * Each view model is scoped to this activity and created lazily on first access. Two of them
     * use the factory from AppUtils; wallpaperActionViewModel uses the default factory.
     */
    val detailViewModel by viewModels<WallpaperDetailViewModel> { AppUtils.obtainViewModelFactory(this) }
    val wallpaperActionViewModel by viewModels<WallpaperActionViewModel>()
    val likedViewModel by viewModels<WallpaperLikedViewModel> { AppUtils.obtainViewModelFactory(this) }

    /**
     * Holds "" until initViews sets it from ExtraStore and then from the intent. It is then copied
     * into the view model, the like report and the analytics calls.
     */
    var source: String = ""
    /**
     * Stays null when ExtraStore has no wallpaper. In that case initListeners skips the view-model
     * setup and the page falls back to PhotoDetailFragment.
     */
    var wallpaper: Wallpaper? = null
    /**
     * Chooses push or regular enter and exit interstitials. It also adds the push placements in
     * onResume and makes initListeners start an unlock or set-as flow without a tap.
     */
    var hasPushWallpaper = false
    /**
     * Read once per resume. It is cleared before tryUnlock runs, so the next resume does not
     * repeat the unlock.
     */
    var refreshPending = false
    /**
     * When true, the function button offers set-wallpaper instead of download, even if downloads
     * are enabled.
     */
    var isDownloadBlocked = false
    /**
     * Evaluated once, when the activity is constructed. The && short-circuits, so "" gives false
     * without parsing, "0" gives false and "1" gives true.
     */
    var downloadEnabled = RemoteConfigDefaults.getString("wallpaper_detail_download").isNotEmpty()
            && RemoteConfigDefaults.getString("wallpaper_detail_download").toInt() != 0

    override fun initListeners() {
        // The source is copied into the view model before any observer below is registered.
        detailViewModel.source = source
        // The same wallpaper goes to all three view models. Setting wallpaperLive.value directly
        // makes it readable right away in the block below.
        if (wallpaper != null) {
            wallpaperActionViewModel.wallpaperLive.value = wallpaper!!
            detailViewModel.setWallpaper(wallpaper!!)
            likedViewModel.setCurrentWallpaper(wallpaper!!)
        }
        // The wallpaper has already been read into the field. Removing the key keeps a later read
        // from returning this wallpaper.
        ExtraStore.remove("wallpaper_details")

        // Runs only if wallpaperLive already has a value at this point. The author label falls
        // back to the app name string when the wallpaper has no author name.
        detailViewModel.wallpaperLive.value?.let {
            binding.tvWallpaperAuthor.text = getString(R.string.watermark_author,
                it.author?.name ?: getText(com.ironsource.sdk.mediation.R.string.app_name))
            binding.valueTV.text = it.lock.coinCount.toString()
            val puzzleEnable = it.lock.puzzle
            updateFunctionViews()
        }

        // Listens only on the first registry entry whose oid is gift_wallpaper_unlock; if there is
        // none, nothing is attached. onDestroy releases the same entry.
        AdRegistry.instances.firstOrNull { it.oid == "gift_wallpaper_unlock" }?.addAdLoadListener(object : RewardAdListener() {
            override fun reportClosed(oid: String) {
                runIfAlive {
                    // A close with no reward earned counts as a failed unlock, so the user is not
                    // left waiting on a pending unlock.
                    if (rewarded) {
                        // Rewarded close: the coin notification and closeEventData let observers
                        // go on with the mystery unlock.
                        wallpaperActionViewModel.notifyCoins(272)
                        wallpaperActionViewModel.closeEventData.value = Event(Unit)
                    } else {
                        showUnlockFailed()
                    }
                }
            }

            // A load failure counts as a failed unlock only while a mystery unlock is pending.
            // Otherwise only the parent listener handles it.
            override fun reportFailed(oid: String, errorMsg: String) {
                super.reportFailed(oid, errorMsg)
                if (detailViewModel.hasMysteryAndUnlock() && detailViewModel.pendingUnlock) {
                    showUnlockFailed()
                }
            }

            override fun reportShown(oid: String, adId: AdId) {
                super.reportShown(oid, adId)
                // Once the ad is on screen the pending request is used up, so reportLoaded will
                // not show it a second time.
                detailViewModel.pendingUnlock = false
            }

            override fun reportLoaded(oid: String) {
                runIfAlive {
                    // A load while an unlock is still pending shows the reward once, then clears
                    // the flag so it does not loop.
                    if (detailViewModel.hasMysteryAndUnlock() && detailViewModel.pendingUnlock) {
                        // Shown from the load callback because the user asked for the unlock
                        // before the ad was ready.
                        GiftWallpaperUnlockReward.showIfReady(this@WallpaperDetailActivity)
                        detailViewModel.pendingUnlock = false
                    }
                }
            }
        })

        // Each listener gets this activity plus an integer that picks its behavior. The same class
        // appears with different integers on different views, for example
        // DetailAuthorClickListener with 0 on back and 1 on the function button.
        binding.ivBack.setOnClickListener(DetailAuthorClickListener(this, 0))
        binding.ivSubscribe.setOnClickListener(DetailWatermarkClickListener(this, 0))
        binding.ivLikeWallpaper.setOnClickListener(ActionStateClickListener(this, 1))
        binding.likeLayout.setOnClickListener(LikeLayoutClickListener(this, 1))
        binding.cancelLayout.setOnClickListener(CancelClickListener(this, 4))
        binding.okLayout.setOnClickListener(OkClickListener(this, 2))
        // Passing null removes any click handler, so taps on the watch-ad layout and the author
        // text do nothing here.
        binding.watchAdLayout.setOnClickListener(null)
        binding.tvFunction.setOnClickListener(DetailAuthorClickListener(this, 1))
        binding.tvWallpaperAuthor.setOnClickListener(null)
        binding.ivAuthor.setOnClickListener(DetailWatermarkClickListener(this, 1))

        // Built with the coin balance known right now, 0 when the balance has not been loaded yet.
        // A later balance change does not update this report.
        likedViewModel.likedReport =
            WallpaperLikedReport(source, "detail", detailViewModel.coinsBalance.value ?: 0)
        likedViewModel.registerRewardCallbacks(LikeFailedToast(this), ActivityRefreshAction(this), DetailBooleanAction(this))

        // Each event stream is handed to a handler built around this activity. puzzleEvents goes
        // to DetailStateHandler under its PuzzleEventAction alias, and dismissEvents goes to
        // UnlockCompleteNavigator under its DismissEventAction alias.
        detailViewModel.showUnlockSuccessEvents.observe(this, EventObserver(UnlockSuccessAction(this)))
        detailViewModel.loadingStates.observe(this, PageObserver(this, 1))
        detailViewModel.coinsBalance.observe(this, SwitchedObserver(this, 2))
        detailViewModel.coinsNotEnoughEvents.observe(this, EventObserver(CoinsNotEnoughAction(this)))
        detailViewModel.coinsCheckoutEvents.observe(this, EventObserver(CoinsCheckoutAction(this)))
        detailViewModel.checkoutBundleEvents.observe(this, EventObserver(UnlockResultAction(this)))
        detailViewModel.unlockEvents.observe(this, EventObserver(UnlockStateHandler(this)))
        detailViewModel.dismissEvents.observe(this, EventObserver(DismissEventAction(this)))
        detailViewModel.puzzleEvents.observe(this, EventObserver(PuzzleEventAction(this)))
        // A mystery's unlock tap shows the gift ad; after its reward the mystery fades out and the
        // retry claims the unlock.
        wallpaperActionViewModel.retryEventLive.observe(this, EventObserver(UnlockClickHandler(this)))
        wallpaperActionViewModel.showEventLive.observe(this, EventObserver(RewardUnlockHandler(this)))
        wallpaperActionViewModel.unlockEventLive.observe(this, EventObserver(HideViewAction(this)))

        // Each key is tied to this activity's lifecycle. With AndroidX, results for a key reach
        // its listener only while the activity is at least STARTED.
        supportFragmentManager.setFragmentResultListener("coins_not_enough_request", this, ResultCallbackDispatcher(this, 0))
        supportFragmentManager.setFragmentResultListener("coin_check_requestCode", this, CoinCheckResultListener(this, 1))
        supportFragmentManager.setFragmentResultListener("set_as_request", this, FragmentResultHandler(this, 1))
        supportFragmentManager.setFragmentResultListener("download_request", this, MultiCallbackListener(this, 0))
        supportFragmentManager.setFragmentResultListener("rate_as_request", this, RateAsResultListener(this, 0))

        // Logged for every open, with whatever wallpaper was read, which may be null.
        reportDetailShow(wallpaper, source)
        // Push entries skip the first tap. If an unlock is needed, coin checkout is preferred when
        // it works without a puzzle, then the puzzle, and otherwise nothing starts. If no unlock
        // is needed, the set-as dialog opens with the reason "button".
        if (hasPushWallpaper) {
            if (detailViewModel.needsUnlock()) {
                if (detailViewModel.canUnlockByCoinWithoutPuzzle()) detailViewModel.startCoinCheckout(this, false)
                else if (detailViewModel.canUnlockByPuzzle()) openPuzzle(false)
            } else showUnlockDialog(false)
        }
    }

    override fun initViews() {
        StatusBarUtils.makeStatusBarTransparent(this)
        // The intent is read next and overrides this. When the intent has no "source" extra, the
        // result is "w_detail" whatever ExtraStore held.
        source = ExtraStore.getString("source", "w_detail")
        wallpaper = ExtraStore.getData("wallpaper_details", false) as Wallpaper?

        intent?.let {
            source = it.getStringExtra("source") ?: "w_detail"
            it.getStringExtra("wallpaper_key")
            hasPushWallpaper = it.getBooleanExtra("has_push_wallpaper", false)
        }

        wallpaper = ExtraStore.getData("wallpaper_details", false) as Wallpaper?
        if (NavigationHelper.isPremium()) binding.adFrameLayout.visibility = View.GONE
        if (hasPushWallpaper) PushEnterInterstitial.showIfReady(this, false) else DetailEnterInterstitial.showIfReady(this, false)

        // The fragment is chosen by the wallpaper's runtime type, and null or any other type gets
        // the photo fragment. commitAllowingStateLoss lets the add go through even after state was
        // saved. Any exception is logged and leaves the page without a content fragment.
        try {
            val wallpaperData = wallpaper
            val fragment: BaseDetailFragment = when (wallpaperData) {
                is ParallaxWallpaper -> ParallaxDetailFragment2()
                is VideoWallpaper -> VideoDetailFragment()
                is GravityWallpaper -> GravityDetailFragment()
                is AnimWallpaper -> AnimDetailFragment()
                else -> PhotoDetailFragment()
            }
            with(supportFragmentManager.beginTransaction()) {
                add(R.id.fl_content, fragment)
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Each back press closes one layer. The author text goes first, then the like and watch-ad
     * layouts together. Only when neither is showing does the exit result get set and the activity
     * finish. For example, with the like overlay open, the first press closes it and the second
     * one exits.
     */
    override fun onBackPressed() {
        when {
            binding.tvWallpaperAuthor.isShown -> binding.tvWallpaperAuthor.gone()
            binding.likeLayout.visibility == View.VISIBLE -> {
                binding.likeLayout.visibility = View.GONE
                binding.watchAdLayout.visibility = View.GONE
            }
            else -> {
                setExitResult()
                super.onBackPressed()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, including the back-press path. The push or regular exit
        // placement is picked by the same flag as on enter.
        if (hasPushWallpaper) PushExitInterstitial.showIfReady(this, false) else DetailExitInterstitial.showIfReady(this, false)
    }

    override fun inflateBinding(): WallpaperDetailLayoutBinding {
        return WallpaperDetailLayoutBinding.inflate(layoutInflater)
    }

    /**
     * A null value counts as false. The lucky action, coins entry and dim layer are shown or
     * hidden together, and ivSubscribe ends up GONE in both branches.
     */
    fun updateLuckyViews(isShown: Boolean?) {
        val shown = isShown ?: false
        binding.ivLuckyAction.visibility = if (shown) View.VISIBLE else View.GONE
        binding.coinsEntryLayout.visibility = if (shown) View.VISIBLE else View.GONE
        binding.dialogDimLayer.visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) binding.ivSubscribe.gone() else hideSubscribeButton()
    }

    /**
     * Runs before super.onDestroy. If a mystery unlock is still open, it sends the same coin
     * notification as showUnlockFailed and clears pendingUnlock, so no stale pending state stays
     * in the view model.
     */
    override fun onDestroy() {
        AdRegistry.instances.firstOrNull { it.oid == "gift_wallpaper_unlock" }?.release()
        if (detailViewModel.hasMysteryAndUnlock()) {
            wallpaperActionViewModel.notifyCoins(256)
            detailViewModel.pendingUnlock = false
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // A failing lookup is treated like having no network.
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        // When offline, all ad work is skipped, but the button updates and the pending unlock
        // below still run.
        if (networkInfo == null || !networkInfo.isConnected) {
            IntentUtils.showToast(this, R.string.network_error)
            binding.tvAdLoading.visibility = View.GONE
        } else {
            val roomDetailBottomNativeBanner = DetailBottomNativeBanner
            val containerView = binding.adLayout
            // Premium pages skip the native ad and go straight to BottomAdAction.
            if (NavigationHelper.isPremium()) {
                runIfAlive(BottomAdAction(this))
            } else {
                subscriptions.add(containerView)

                // An ad already placed in the container is reused on later resumes. The exception
                // is the test activity, which clears the tracked containers and reloads each time.
                if (containerView.childCount > 0 && simpleName != "WallpaperDetailTestActivity") {
                    runIfAlive(BottomAdAction(this))
                } else {
                    if (simpleName == "WallpaperDetailTestActivity") {
                        clearAdContainers(subscriptions)
                        subscriptions.add(containerView)
                    }
                    // A ready ad is attached to this lifecycle right away. Otherwise a load starts
                    // with DetailAdCallback, and if show returns false, BottomAdAction runs at
                    // once instead of waiting.
                    if (roomDetailBottomNativeBanner.isReady()) {
                        roomDetailBottomNativeBanner.attachAd(lifecycle, containerView)
                        runIfAlive(BottomAdAction(this))
                    } else {
                        roomDetailBottomNativeBanner.loadAd(DetailAdCallback(this, containerView, this))
                        if (!roomDetailBottomNativeBanner.show(this)) {
                            runIfAlive(BottomAdAction(this))
                        }
                    }
                }
            }
            // Prepare the ad placements used from this page
            DetailExitInterstitial.show(this)
            SetAsNativePlacement.instance.show(this)
            UnlockCoinNotEnoughNative.show(this)
            UnlockCoinCheckoutNative.show(this)
            GiftWallpaperUnlockReward.show(this)
            UnlockSuccessEnterInterstitial.show(this)
            // The push placements are prepared only for pages opened from a push.
            if (hasPushWallpaper) {
                PushEnterInterstitial.show(this)
                PushExitInterstitial.show(this)
            }
            WallpaperLikeRewardPlacement.instance.show(this)
            SetSuccessEnterAd.instance.show(this)
        }
        // These run on every resume, so the function button picks up changes made while the page
        // was in the background.
        hideSubscribeButton()
        updateFunctionButton()
        if (refreshPending) {
            refreshPending = false
            detailViewModel.tryUnlock(applicationContext, true)
        }
    }

    /**
     * Called only from the last back step shown here. The result carries the exit-ad marker 2 and
     * whether the detail view model is still unlocking, so the caller can refresh.
     */
    fun setExitResult() {
        Intent().apply {
            putExtra("start_activity_result_exit_ad", 2)
            putExtra("refresh_data", detailViewModel.unlocking)
            setResult(Activity.RESULT_OK, this)
        }
    }

    fun showLuckyDialog() {
        // The current wallpaperLive value is passed as it is, which may be null.
        val dialogFragment = SetAsDialogFragment.newInstance(WallpaperArgs(source, detailViewModel.wallpaperLive.value))
        AppUtils.showDialogSafely(dialogFragment, supportFragmentManager, simpleName)
    }

    /**
     * Used when the gift ad closes without a reward and when it fails to load during a pending
     * unlock. It clears pendingUnlock so a later reportLoaded does not show the ad.
     */
    fun showUnlockFailed() {
        wallpaperActionViewModel.notifyCoins(256)
        IntentUtils.showToast(this, R.string.mystery_unlock_filed)
        detailViewModel.pendingUnlock = false
    }

    /**
     * The parameter source only chooses the log label; this.source is the page source. The method
     * returns without logging if there is no selected wallpaper state yet.
     */
    fun toggleLike(source: Int) {
        val lockViewData = likedViewModel.selectedWallpaperStateLiveData.value ?: return
        val likedState = lockViewData.state.likedState
        // Non-premium users who have not liked yet (likedState other than 1) must watch an ad. The
        // first tap only reveals the like and watch-ad layouts, and a second tap while they are
        // visible requests the reward.
        if (!NavigationHelper.isPremium() && likedState != 1) {
            if (binding.likeLayout.visibility == View.GONE) {
                binding.likeLayout.visibility = View.VISIBLE
                binding.watchAdLayout.visibility = View.VISIBLE
            } else {
                // awaitingReward is set before the ad is shown. When the ad is not ready,
                // rewardGranted is set too before show is tried. Any failure to show gives a toast
                // and resets both flags.
                likedViewModel.awaitingReward = true
                if (WallpaperLikeRewardPlacement.instance.isReady()) {
                    if (!WallpaperLikeRewardPlacement.instance.showIfReady(this, true)) {
                        IntentUtils.showToast(this, R.string.liked_filed)
                        likedViewModel.resetRewardFlags()
                    }
                } else {
                    likedViewModel.rewardGranted = true
                    if (!WallpaperLikeRewardPlacement.instance.show(this)) {
                        IntentUtils.showToast(this, R.string.liked_filed)
                        likedViewModel.resetRewardFlags()
                    }
                }
            }
        } else {
            // Premium users, and wallpapers that are already liked, toggle directly. The callback
            // refreshes the views and passes the new state to the action view model.
            likedViewModel.toggleLike { newState ->
                runIfAlive(LikedStateAction(this, newState))
                wallpaperActionViewModel.notifyCount(newState)
            }
        }
        // 1 means the tap came from the coins-not-enough dialog. Any other value is logged as
        // "w_detail".
        val source1 = if (source == 1) "coin_not_enough_dialog" else "w_detail"
        val coinsBalance = detailViewModel.coinsBalance.value ?: 0
        reportLikeClick(source1, this.source, coinsBalance, lockViewData)
    }

    fun updateFunctionViews() {
        // Does nothing until the detail view model holds a wallpaper.
        val wallpaper = detailViewModel.wallpaperLive.value ?: return
        // A mystery wallpaper hides the function group, the subscribe button and the value layout.
        if (wallpaper.hasMysteryAndUnlock) {
            binding.functionGroup.visibility = View.GONE
            binding.ivSubscribe.visibility = View.GONE
            binding.valueLayout.visibility = View.GONE
        } else {
            binding.functionGroup.visible()
            hideSubscribeButton()
            AppFlowUtils.updateLikeIcon(binding.ivLikeWallpaper, wallpaper.state.likedState)
            // The like button is shown only when the wd_like_button switch is on.
            binding.ivLikeWallpaper.visibility = if (AppFlowUtils.isSwitchOn("wd_like_button")) View.VISIBLE else View.GONE
            val current = detailViewModel.wallpaperLive.value
            // The value layout shows only for coin-unlockable wallpapers with a positive coin
            // count. For example, a coin count of 0 hides it.
            val showValue = current != null && current.lock.coinCount > 0 && current.unlockByCoin
            binding.valueLayout.visibility = if (showValue) View.VISIBLE else View.GONE
        }
        // Called in both branches, so the function button always matches the unlock state.
        updateFunctionButton()
    }

    fun showToast(resId: Int) {
        IntentUtils.showToast(this, resId)
    }

    /**
     * Same as showToast.
     */
    fun showMessage(resId: Int) = showToast(resId)

    fun hideSubscribeButton() {
        binding.ivSubscribe.visibility = View.GONE
    }

    fun updateFunctionButton() {
        // When an unlock is needed, the button reads "unlock". It is made visible only if neither
        // puzzle path applies; otherwise its visibility is left as it was.
        if (detailViewModel.needsUnlock()) {
            binding.tvFunction.text = getString(R.string.unlock)
            if (!detailViewModel.canUnlockByPuzzle() && !detailViewModel.canUnlockByCoinAndPuzzle()) binding.tvFunction.visible()
        } else {
            // Premium, disabled downloads or a blocked download all turn the button into
            // set-wallpaper. Example: not premium, downloads enabled and not blocked gives the
            // download style.
            if (NavigationHelper.isPremium() || !downloadEnabled || isDownloadBlocked) {
                binding.tvFunction.background = ContextCompat.getDrawable(this, R.drawable.bg_wallpaper_detail)
                binding.tvFunction.text = getString(R.string.set_wallpaper_text)
            } else {
                binding.tvFunction.background = ContextCompat.getDrawable(this, R.drawable.bg_wallpaper_download)
                binding.tvFunction.text = getString(R.string.wallpaper_download)
            }
            binding.tvFunction.visible()
        }
    }

    fun showUnlockDialog(isUserManual: Boolean) {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        // Without a network, only a toast is shown. A missing wallpaper returns silently.
        if (networkInfo == null || !networkInfo.isConnected) {
            IntentUtils.showToast(this, R.string.network_error)
            return
        }
        val wallpaper = detailViewModel.wallpaperLive.value ?: return
        val dialog = WallpaperSetAsFragment.newInstance(WallpaperArgs(source, wallpaper))
        AppUtils.showDialogSafely(dialog, supportFragmentManager, simpleName)
        // true means the user tapped the wallpaper and is logged as "wallpaper"; false is logged
        // as "button".
        val buttonType = if (isUserManual) "wallpaper" else "button"
        reportSetAsClick(wallpaper, source, buttonType)
    }

    fun openPuzzle(isUserManual: Boolean) {
        val wallpaper = detailViewModel.wallpaperLive.value ?: return
        val source = this.source
        val intent = Intent(this, PuzzleActivity::class.java)
        // PuzzleActivity gets its input from ExtraStore, so these puts must come before the
        // launch.
        ExtraStore.put("source", source)
        ExtraStore.put("wallpaper", wallpaper)
        ExtraStore.put("puzzle_play_mode", 1)
        puzzleLauncher.launchSafely(intent)
        // Uses the same reason mapping as showUnlockDialog. The reason is reported to both logging
        // calls.
        val buttonType = if (!isUserManual) "button" else "wallpaper"
        val param = bundleOf("reason" to buttonType)
        reportPuzzleUnlockClick(wallpaper, this.source, param)
        Analytics.logEvent("w_detail", "puzzle_unlock_click", param)
    }

    /**
     * The source parameter, not the page source, goes into the args.
     */
    fun openSetWpSuccess(source: String, rateFollowType: String) {
        val wallpaper = detailViewModel.wallpaperLive.value ?: return
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        // SetWpSuccessActivity reads these ExtraStore entries, so they are stored before the
        // launch.
        ExtraStore.put("wallpaper_args", WallpaperArgs(source, wallpaper))
        ExtraStore.put("rate_follow_type", rateFollowType)
        setWpLauncher.launchSafely(intent)
    }

    /**
     * The launchers are created as property initializers, during construction. AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    val setWpLauncher = registerForActivityResult(ExitAdResultContract(), SetWpResultCallback(this))

    val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DetailActivityResultCallback(this)
    )

    val puzzleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PuzzleResultCallback(this)
    )

    /**
     * Ready-made callbacks that show or hide the coins entry through updateLuckyViews.
     */
    val showCoinsEntry: () -> Unit = { updateLuckyViews(true) }
    val hideCoinsEntry: () -> Unit = { updateLuckyViews(false) }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
