/*
 * Unlock-complete screen that reads the wallpaper args, sorts the unlock into a reason and logs a
 * show event for it. On every resume it places the unlock native ad and triggers several
 * interstitials. The caller receives RESULT_OK with a result_code extra of "apply" or "exit".
 */
package com.valvobex.wallpaper.ui.unlock

import app.ads.MyHistoryInterstitial
import app.ads.UnlockSuccessApplyAd
import app.ads.UnlockSuccessEnterInterstitial
import app.ads.UnlockSuccessExitInterstitial
import app.ads.UnlockSuccessPageNative
import reporting.Analytics
import com.facebook.appevents.toBundle
import com.facebook.appevents.toPuzzleEventBundle
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import app.ui.BaseViewBindingActivity
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import databinding.ActivityUnlockCompleteBinding
import util.clearContainers as clearViews
import app.events.logUnlockSuccessClose as reportExit
import app.navigation.NavigationHelper
import app.wallpaper.util.createEmptyBundle
import extras.ExtraStore
import diy.support.DiyUtils.setStatusBarColor

class UnlockCompleteActivity : BaseViewBindingActivity<ActivityUnlockCompleteBinding>() {
    var source: String = ""
    @JvmField var wallpaper: Wallpaper? = null

    override fun initViews() {
        setStatusBarColor(this)
        // A null result leaves source empty and wallpaper null, so the reason below becomes
        // "none".
        val args = ExtraStore.getExtra("wallpaper_args_unlock", 4) as WallpaperArgs?

        val isPuzzleSuccess = ExtraStore.isPuzzleSolved()
        source = args?.source ?: ""
        wallpaper = args?.wallpaper

        UnlockSuccessEnterInterstitial.showIfReady(this, false)

        // Lock type values: 1 reward, 2 coin, 4 gift, 5 puzzle
        val lock = wallpaper?.lock
        // Type 2 is split by the puzzle flag: type 2 with a solved puzzle logs "puzzle", and type
        // 2 with an unsolved puzzle logs "coin". Type 5 logs "puzzle" either way.
        val reason = when {
            lock?.type == 2 && !isPuzzleSuccess -> "coin"
            lock?.type == 2 && isPuzzleSuccess -> "puzzle"
            lock?.type == 5 -> "puzzle"
            lock?.type == 1 -> "reward"
            lock?.type == 4 -> "gift"
            else -> "none"
        }

        // Both builders fall back to an empty bundle when wallpaper is null, so "reason" can
        // always be put.
        val bundle = if (isPuzzleSuccess) wallpaper?.toPuzzleEventBundle(source, null)
            ?: createEmptyBundle() else wallpaper?.toBundle(source, null) ?: createEmptyBundle()
        bundle.putString("reason", reason)
        Analytics.logEvent("unlock_success", "show", bundle)
    }

    override fun initListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.ivHistory.setOnClickListener {
            com.valvobex.wallpaper.ui.my.MyWallpaperActivity.startActivity(this)
        }
        binding.tvApply.setOnClickListener {
            setResultCode("apply")
            finish()
        }
    }

    /**
     * Each call replaces the pending result, so the last call before closing wins.
     */
    fun setResultCode(resultCode: String) {
        val data = Intent()
        data.putExtra("result_code", resultCode)
        setResult(Activity.RESULT_OK, data)
    }

    override fun onBackPressed() {
        // The result is set before super so it is already in place when the screen closes.
        reportExit(wallpaper)
        setResultCode("exit")
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        val adLayout: ViewGroup = binding.adLayout
        UnlockSuccessPageNative.apply {
            // Nothing is placed when ad-free. A layout that already has children keeps its ad,
            // unless simpleName matches the test screen name; then the containers are cleared and
            // only this layout is registered again.
            if (!NavigationHelper.isAdFree()) {
                adContainers.add(adLayout)
                if (adLayout.childCount <= 0 || simpleName == "WallpaperDetailTestActivity") {
                    if (simpleName == "WallpaperDetailTestActivity") {
                        clearViews(adContainers)
                        adContainers.add(adLayout)
                    }
                    // A ready ad attaches at once; otherwise a load starts, and OidCallback
                    // attaches the ad once loaded if this screen is still resumed.
                    if (isReady()) {
                        attachAd(lifecycle, adLayout)
                    } else {
                        loadAd(OidCallback(this@UnlockCompleteActivity, adLayout))
                        show(this@UnlockCompleteActivity)
                    }
                }
            }
        }
        UnlockSuccessExitInterstitial.show(this)
        UnlockSuccessApplyAd.instance.show(this)
        MyHistoryInterstitial.show(this)
    }

    override fun inflateBinding(): ActivityUnlockCompleteBinding {
        return ActivityUnlockCompleteBinding.inflate(layoutInflater)
    }

    companion object {
        const val NO_REASON = 0
    }
}
