/*
 * Shows the result screen for a finished DIY wallpaper. It reads the wallpaper and its extras from
 * ExtraStore, logs a 'diy_result' show event tagged with the wallpaper kind, and places a native
 * ad in adLayout on each resume. initListeners reads the lateinit diyWallpaper that initViews
 * assigns, so initViews must run first. analyticsBundle gets its 'source' entry once in
 * initListeners and is sent with every later click event.
 */
package com.valvobex.wallpaper.ui.diy.complete

import android.os.Bundle
import app.ads.DiySaveEnterAd
import app.ads.UnlockSuccessNativePage
import app.ads.events.AdEventReporter
import app.databinding.ActivityDiyCompleteBinding
import util.clearContainers as destroyAllNativeAds
import app.events.logEvent as logEventWithExtra
import app.events.logSingularEvent
import extras.ExtraStore
import app.navigation.NavigationHelper
import app.ui.BaseViewBindingActivity
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import diy.support.DiyUtils

/**
 * Result screen shown after a DIY wallpaper is made. Every exit but upload (back, the three buttons) ends in
 * shareAndFinish, which starts the wallpaper and closes this screen.
 */
class DiyCompleteActivity : BaseViewBindingActivity<ActivityDiyCompleteBinding>() {
    val analyticsBundle = Bundle()
    lateinit var diyWallpaper: DiyWallpaper
    var diyType = 1
    var source = ""

    override fun initListeners() {
        // Type numbers map to labels, e.g. 2 gives 'video'; any number outside 1 to 4 gives
        // 'unknown'.
        val type = DiyUtils.wallpaperType(diyWallpaper)
        analyticsBundle.putString(
            "source",
            when (type) {
                1 -> "photo"
                3 -> "4d"
                2 -> "video"
                4 -> "gravity"
                else -> "unknown"
            }
        )
        logEventWithExtra("diy_result", "show", analyticsBundle)
        logSingularEvent("diy_result", "show", analyticsBundle)
    }

    override fun inflateBinding() = ActivityDiyCompleteBinding.inflate(layoutInflater)

    override fun initViews() {
        DiyUtils.setStatusBarColor(this)
        DiySaveEnterAd.instance.showIfReady(this, false)
        source = ExtraStore.getString("source", "")
        diyType = ExtraStore.getInt("diy_type", 1)
        // A missing object falls back to emptyDiyWallpaper(), so later calls still have a
        // wallpaper; a stored object of another type fails the cast and throws.
        diyWallpaper = ExtraStore.getObject("diy_wallpaper") as DiyWallpaper? ?: emptyDiyWallpaper()
        binding.ivBack.setOnClickListener {
            logEventWithExtra("diy_result", "share", analyticsBundle)
            shareAndFinish()
        }
        binding.tvNegative.setOnClickListener {
            logEventWithExtra("diy_result", "again", analyticsBundle)
            shareAndFinish()
        }
        binding.tvPositive.setOnClickListener {
            logEventWithExtra("diy_result", "home", analyticsBundle)
            shareAndFinish()
        }
        // Upload opens the upload screen with this wallpaper (the dispatcher's upload case).
        binding.tvUpload.setOnClickListener(lucky.ClickDispatcher(this, 6))
    }

    fun shareAndFinish() {
        DiyUtils.startDiyWallpaper(mContext, diyWallpaper)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        logEventWithExtra("diy_result", "back_click", analyticsBundle)
        shareAndFinish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen repeats the clear-then-attach step.
        DiyUtils.clearActivityAds(this)
        attachAds()
    }

    private fun attachAds() {
        val nativePage = UnlockSuccessNativePage.instance
        val frameContainer = binding.adLayout
        // While this returns true nothing is attached and the container is not registered.
        if (NavigationHelper.isBlocked()) {
            return
        }
        subscriptions.add(frameContainer)
        // A container that already holds a view keeps its ad and no new one is requested. The
        // exception is a screen named 'WallpaperDetailTestActivity', where every registered native
        // ad is destroyed and the container is registered again.
        val hasView = frameContainer.childCount > 0
        if (hasView && simpleName != "WallpaperDetailTestActivity") {
            return
        }
        if (simpleName == "WallpaperDetailTestActivity") {
            destroyAllNativeAds(subscriptions)
            subscriptions.add(frameContainer)
        }
        // A ready ad is attached at once; otherwise the listener is set before show() so a later
        // load can still attach it.
        if (nativePage.isReady()) {
            nativePage.attachAd(lifecycle, frameContainer)
        } else {
            nativePage.setAdListener(object : AdEventReporter() {
                override fun reportLoaded(oid: String) {
                    // The ad can load after this screen has left the foreground. It is attached
                    // only while the screen is still resumed.
                    if (!isResumed) return
                    nativePage.attachAd(lifecycle, frameContainer)
                }

                override fun reportFailed(oid: String, errorMsg: String) {
                    super.reportFailed(oid, errorMsg)
                }
            })
            nativePage.show(this)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
