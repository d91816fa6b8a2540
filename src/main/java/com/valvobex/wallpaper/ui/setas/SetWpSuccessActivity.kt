/*
 * Screen shown after a wallpaper has been set. It reads its arguments from ExtraStore, logs a show
 * event, may show an entry ad, and lists more wallpapers in a six-column grid fed by
 * SetWpSuccessViewModel. When the entry ad is shown, the rate or feedback follow-up waits until
 * onPause; otherwise it runs at once. When this page's native ad reports a load, an ad cell is
 * spliced into the view model's feed list, and further ads are requested to show on every resume.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.appevents.toBundle
import com.google.android.gms.ads.nativead.NativeAd
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import app.adcleanup.AdDestroyer
import app.ads.events.AdEventReporter
import ads3.AdRegistry
import app.ads.DetailEnterInterstitial
import app.ads.MyHistoryInterstitial
import app.ads.SetSuccessEnterAd
import app.ads.SetSuccessExitAd
import reporting.Analytics
import app.ui.BaseViewBindingActivity
import base.ShowExitAdContract
import app.databinding.ListScreenBinding
import app.arch.EventObserver
import app.wallpaper.util.createEmptyBundle
import app.wallpaper.util.launchSafely
import helper.ActivityHelper
import app.util.openStoreListing
import app.util.sendEmail
import ads.DestroyableAd
import app.navigation.NavigationHelper
import lucky.ObserverDispatcher
import lucky.WallpaperObserver
import app.setas.EmptyFeedItem
import app.setas.PagingScrollListener
import app.setas.SetWpSuccessAdapter
import app.setas.SetWpSuccessMaxNativeAdItem
import app.setas.SetWpSuccessNativeAdItem
import app.setas.SetWpSuccessViewModel
import extras.ExtraStore
import app.util.makeStatusBarTransparent
import app.support.AppUtils

class SetWpSuccessActivity : BaseViewBindingActivity<ListScreenBinding>() {

    val viewModel by viewModels<SetWpSuccessViewModel> { AppUtils.obtainViewModelFactory(this) }
    internal lateinit var listAdapter: SetWpSuccessAdapter
    private val itemCache = AdDestroyer(6)
    /**
     * Set when the follow-up was deferred behind the entry ad. rateFlowHandled then keeps onPause
     * from running it a second time.
     */
    private var rateFlowPending = false
    private var rateFlowHandled = false

    var source = ""
    private var rateFollowType: String = ""
    /**
     * Detail screens are launched through this contract. Its result callback is empty, so nothing
     * happens on return.
     */
    private val exitAdLauncher = registerForActivityResult(ShowExitAdContract()) {
    }

    override fun initViews() {
        val args = ExtraStore.getObject("wallpaper_args") as WallpaperArgs?
        rateFollowType = ExtraStore.getString("rate_follow_type", "")
        args?.let {
            source = it.source ?: ""
            it.wallpaper
        }
        makeStatusBarTransparent()
        // A true result means the entry ad was shown, so the follow-up is left for onPause.
        if (SetSuccessEnterAd.instance.showIfReady(this, false)) {
            rateFlowPending = true
        } else {
            handleRateFollow()
        }

        val wallPaper = args?.wallpaper
        // Maps the lock type code to an analytics reason; for example, type 2 gives "coin". A
        // missing wallpaper or any other code gives "none".
        val reason = when (wallPaper?.lock?.type) {
            2 -> "coin"
            1 -> "reward"
            4 -> "gift"
            else -> "none"
        }
        // Without a wallpaper, an empty bundle is logged and it carries no reason key.
        val bundle = wallPaper?.toBundle(source, null)?.apply {
            putString("reason", reason)
        } ?: createEmptyBundle()
        Analytics.logEvent("set_success", "show", bundle)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.fab.setOnClickListener {
            NavigationHelper.instance.gotoHistory(this, args)
        }
        listAdapter = SetWpSuccessAdapter(viewModel, itemCache)
        binding.recycler.run {
            layoutManager = GridLayoutManager(this@SetWpSuccessActivity, 6)
            adapter = listAdapter
            (layoutManager as? GridLayoutManager)?.run {
                spanCount = 6
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        listAdapter.getItem(position)?.let {
                            // A wallpaper takes spanCount / effectGrid columns by integer
                            // division. For example, effectGrid 3 gives 2 spans, so three
                            // wallpapers share a row. Every other item, and a missing one, fills
                            // the whole row.
                            if (it is Wallpaper) return (spanCount / it.sectionItem.effectGrid)
                        }
                        return spanCount
                    }
                }
            }
            addOnScrollListener(PagingScrollListener(layoutManager as GridLayoutManager, this@SetWpSuccessActivity))
        }
    }

    override fun initListeners() {
        viewModel.wallpaperResult.observe(this, ObserverDispatcher(this, 5))
        // Each click opens the detail screen through the exit-ad launcher and then logs a "more"
        // click tagged with the wallpaper's section key.
        viewModel.wallpaperClick.observe(this, EventObserver {
            exitAdLauncher.launchSafely(NavigationHelper.instance.gotoDetail(this, "set_success", it))
            val b = it.toBundle("set_success", null)
            b.putString("section", it.sectionItem.key)
            Analytics.logEvent("more", "w_click", b)
        })
        viewModel.wallpaperEvents.observe(this, WallpaperObserver(this, 8))
    }

    fun closeWithReason(reason: String) {
        Analytics.logEvent("set_success", "close", Bundle.EMPTY)
        ActivityHelper.beforeFinish(this)
        finish()
    }

    /**
     * Marks the follow-up as done first, so onPause will not repeat it. "rate_follow_play" opens
     * the store listing. "rate_follow_feed_back" opens an email and shows a toast when sendEmail
     * reports failure. Any other value does nothing.
     */
    fun handleRateFollow() {
        rateFlowHandled = true
        when (rateFollowType) {
            "rate_follow_play" -> {
                this.openStoreListing("com.live.hd.os.wallpapers.backgrounds.uhd4k", null)
            }

            "rate_follow_feed_back" -> {
                val email = getString(R.string.feedback_email)
                val subject = getString(R.string.feedback_subject)
                if (!this.sendEmail(email, subject)) {
                    Toast.makeText(this, R.string.no_email_app, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The close event is logged after the default back handling, once for each back press that
        // reaches this method.
        super.onBackPressed()
        closeWithReason("back")
    }

    override fun onDestroy() {
        // Only the first registered instance for this page's native placement is destroyed.
        AdRegistry.adInstances.firstOrNull { it.placement == "set_success_page_native" }?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Runs the deferred follow-up at the first pause after the entry ad was shown.
        if (rateFlowPending && !rateFlowHandled) {
            handleRateFollow()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a detail screen.
        SetSuccessExitAd.instance.show(this)
        DetailEnterInterstitial.show(this)
        MyHistoryInterstitial.show(this)
    }

    /**
     * Handles load reports from the ad layer. If the view model holds a feed list, it inserts at
     * most one native ad cell. It then registers itself again on this page's native ad instance.
     */
    val adListener: AdEventReporter = object : AdEventReporter() {
        override fun reportLoaded(oid: String) {
            runIfAlive {
                val value = viewModel.feedData.value
                if (value != null) {
                    // An ad cell is inserted only when neither native ad kind is already in the
                    // list, so repeated load reports do not stack ads.
                    val containsAdCell = value.count { it is SetWpSuccessNativeAdItem } > 0
                    val max = value.count { it is SetWpSuccessMaxNativeAdItem } > 0
                    if (!containsAdCell && !max) {
                        // Only a fresh model's ad is used. A stale or missing model leaves the
                        // list unchanged.
                        val ad = AdRegistry.adInstances.firstOrNull { it.placement == "set_success_page_native" }?.getModel()?.takeIf {
                            it.isFresh
                        }?.ad
                        if (ad is NativeAd || ad is DestroyableAd.MaxNativeAdHolder) {
                            // The ad goes right after the first EmptyFeedItem, or at index 0 when
                            // there is none. For example, with 10 items and an EmptyFeedItem at
                            // index 3, the ad lands at index 4. When the EmptyFeedItem is last,
                            // index 9 becomes 10 and the ad is appended.
                            var position = value.indexOfFirst { it is EmptyFeedItem }
                            if (position >= 0) {
                                position += 1
                                if (position >= value.size) {
                                    position = value.size
                                }
                            } else {
                                position = 0
                            }
                            // A new list is built and assigned instead of editing the old one, so
                            // feedData observers receive a new value.
                            val extra = mutableListOf<FeedItem>()
                            extra.addAll(value)
                            if (ad is NativeAd) {
                                extra.add(position, SetWpSuccessNativeAdItem(ad))
                            } else if (ad is DestroyableAd.MaxNativeAdHolder) {
                                extra.add(position, SetWpSuccessMaxNativeAdItem(ad))
                            }
                            viewModel.feedData.value = extra
                        }
                    }
                }
                // Runs after every load report, whether or not a cell was inserted.
                AdRegistry.adInstances.firstOrNull { it.placement == "set_success_page_native" }?.setAdListener(adListener)
            }
        }
    }

    override fun inflateBinding(): ListScreenBinding {
        return ListScreenBinding.inflate(layoutInflater)
    }
}
