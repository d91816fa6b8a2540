/*
 * Shows a finished DIY wallpaper in a screen-ratio preview and offers either saving it or applying
 * it. initViews reads the source, type, preview mode and wallpaper from ExtraStore and wires the
 * buttons. initListeners then logs a show event labelled by type, hands the wallpaper to the view
 * model, and picks which buttons appear. It relies on initViews having already set diyWallpaper
 * and diyType. On every resume, ads are cleared and, for non-premium users, the bottom container
 * gets a native banner, either at once or when one finishes loading.
 */
package com.valvobex.wallpaper.ui.diy.preview

import app.ads.events.AdEventReporter
import app.ads.DiyBottomNativeBanner
import app.ads.DiyPreviewEnterAd
import app.coins.ActionLayoutClickListener
import reporting.Analytics
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.BaseViewBindingActivity
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import app.databinding.DiyItemBinding
import diy.support.DiyUtils
import app.diy.preview.DiyCompleteNavigator
import app.diy.preview.DiyPreviewViewModel
import util.clearContainers as clearSubscriptions
import app.events.gone
import app.events.logEvent
import app.util.trackEvent
import app.events.visible
import extras.ExtraStore
import premium.isPremium
import previewmode.PreviewModeHelper
import app.util.ScreenUtils

class DiyPreviewActivity :
    BaseViewBindingActivity<DiyItemBinding>() {

    /**
     * Filled once in initListeners with the type label, then reused for the show events and the
     * back_click event.
     */
    val extras = Bundle()
    val viewModel: DiyPreviewViewModel by viewModels()
    var source = ""
    /**
     * Stays 1, which logs as "photo", when ExtraStore holds no "diy_type". For example, 3 logs as
     * "4d" and 9 logs as "unknown".
     */
    private var diyType = 1
    /**
     * Only the value 2 selects the apply-only layout and PreviewModeHelper. The default 0, like
     * any other value, shows the save and edit choices.
     */
    private var previewMode = DEFAULT_INT
    private lateinit var diyWallpaper: DiyWallpaper

    var helper: ui.ads.LoadingDialogFragment? = null
    val TAG = "DiyPreviewActivity"

    override fun inflateBinding(): DiyItemBinding {
        return DiyItemBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        DiyUtils.setStatusBarColor(this)
        DiyPreviewEnterAd.instance.showIfReady(this, false)
        source = ExtraStore.getString("source", "")
        diyType = ExtraStore.getInt("diy_type", 1)
        previewMode = ExtraStore.getInt("diy_preview_mode", DEFAULT_INT)
        // A missing or null stored value falls back to an empty wallpaper, so later reads of the
        // lateinit field never hit an uninitialized property.
        diyWallpaper = ExtraStore.getValue("diy_wallpaper") as DiyWallpaper? ?: emptyDiyWallpaper()
        // The frame takes the device's screen ratio, so the preview has the same proportions as
        // the real wallpaper.
        binding.ratioFrame.ratio = ScreenUtils.getScreenRatio(this)

        if (previewMode == 2) {
            PreviewModeHelper.setup(this)
        }

        binding.icon.setOnClickListener {
            // Goes through onBackPressed rather than finish so that back_click is tracked.
            onBackPressed()
        }
        binding.subtitleText.setOnClickListener {
            // Finishes directly, so no back_click event is sent.
            finish()
        }
        binding.valueText.setOnClickListener {
            // The navigator gets this activity so the view model can move on once saving
            // completes.
            viewModel.save(DiyCompleteNavigator(this))
        }
        // Apply shows ApplyDiyDialog (ActionLayoutClickListener's preview case).
        binding.titleText.setOnClickListener(ActionLayoutClickListener(this, 7))
    }

    override fun initListeners() {
        extras.putString("source", when (diyType) {
            1 -> "photo"
            2 -> "video"
            3 -> "4d"
            4 -> "gravity"
            else -> "unknown"
        })
        Analytics.logEvent("diy_preview", "show", extras)
        logEvent(category = "diy_preview", "show", extras)

        viewModel.wallpaper = diyWallpaper
        // Any emission re-shows both the save and edit buttons, whatever layout the preview mode
        // chose below.
        viewModel.saving.observe(this) {
            binding.valueText.visible()
            binding.subtitleText.visible()
        }

        // Mode 2 only offers applying; otherwise both choices are shown
        if (previewMode == 2) {
            binding.titleText.visible()
            binding.subtitleText.gone()
            binding.valueText.gone()
        } else {
            binding.titleText.gone()
            binding.subtitleText.visible()
            binding.valueText.visible()
        }

        // The preview type is set before bind, so the layout already knows it when it binds the
        // wallpaper to this lifecycle.
        binding.previewLayout.setPreviewType(1)
        binding.previewLayout.bind(lifecycle,diyWallpaper)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent after super, so the event is logged while the screen is already closing.
        trackEvent("diy_preview", "back_click",extras)
    }

    override fun onResume() {
        super.onResume()
        // Ads are cleared first on each resume, before deciding whether to show a banner.
        DiyUtils.clearActivityAds(this)
        val adLayout = binding.container
        if (isPremium) {
            // Premium users leave here, before the container is registered, so they never get a
            // banner.
            return
        }
        subscriptions.add(adLayout)
        // An already filled banner is kept, except on the detail test screen
        if (adLayout.childCount > 0 && TAG != "WallpaperDetailTestActivity") {
            return
        }
        if (TAG == "WallpaperDetailTestActivity") {
            clearSubscriptions(subscriptions)
            subscriptions.add(adLayout)
        }
        if (DiyBottomNativeBanner.isReady()) {
            // An already loaded banner is attached to the container right away.
            DiyBottomNativeBanner.attachAd(lifecycle, adLayout)
        } else {
            // When no banner is ready, it attaches on the reportLoaded callback, but only while
            // this screen is still resumed.
            DiyBottomNativeBanner.setAdListener(object : AdEventReporter() {
                override fun reportLoaded(oid: String) {
                    if (!isResumed()){
                        return
                    }
                    DiyBottomNativeBanner.attachAd(lifecycle, adLayout)
                }

                override fun reportFailed(oid: String, errorMsg: String) {
                    super.reportFailed(oid, errorMsg)
                }
            })
            DiyBottomNativeBanner.show(this)
        }
    }

    companion object {
        /**
         * Default for the preview mode when ExtraStore has no "diy_preview_mode".
         */
        private const val DEFAULT_INT = 0
    }

}
