/*
 * Shows the user's wallpapers in a three-page ViewPager2 and routes the view model's one-shot
 * events to other screens. initViews reads the args stored under my_wallpaper_args, which set the
 * source passed to every page and the starting tab. initListeners turns remove, details, share and
 * diy events into a return to MainActivity, a details screen, the DIY editor or a DIY preview.
 * Both result launchers use ShowExitAdContract, and only a true preview result shows the history
 * interstitial. The DIY and preview screens get their data through ExtraStore entries written just
 * before launch.
 */
package com.valvobex.wallpaper.ui.my

import app.ads.MyHistoryInterstitial
import reporting.Analytics
import android.content.Intent
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseViewBindingActivity
import base.ShowExitAdContract
import com.facebook.appevents.i_2
import com.google.android.material.tabs.TabLayoutMediator
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.main.MainActivity
import app.wallpaper.util.launchSafely
import app.databinding.TabbedPagerBinding
import diy.support.DiyUtils.clearActivityAds
import diy.support.DiyUtils.wallpaperType
import app.arch.EventObserver
import extras.ExtraStore
import app.util2.IntentUtils
import ui.my.like.LikedWallpapersFragment
import ui.my.diy.DiyWallpapersFragment
import app.feed2.MyWallpaperPagerAdapter
import app.feed2.MyWallpaperViewModel
import app.navigation.NavigationHelper
import ui.saved.SavedWallpapersFragment
import app.util.StatusBarUtils
import app.support.getViewModelFactory as viewModelFactory

/**
 * Tabbed page with the user's DIY, saved and liked wallpapers.
 */

class MyWallpaperActivity : BaseViewBindingActivity<TabbedPagerBinding>() {

    private val viewModel by viewModels<MyWallpaperViewModel> { viewModelFactory(this) }
    lateinit var pagerAdapter: MyWallpaperPagerAdapter
    /**
     * Stays empty when no args were stored, and that empty value is then passed to every page and
     * to the preview.
     */
    private var source = ""
    private var selectTab = "Diy"

    private val diyPreviewLauncher = registerForActivityResult(
        ShowExitAdContract()
    ) { showAd ->
        if (showAd) {
            MyHistoryInterstitial.showIfReady(this, false)
        }
    }
    private val exitAdLauncher = registerForActivityResult(
        ShowExitAdContract()
    ) { }

    override fun inflateBinding(): TabbedPagerBinding {
        return TabbedPagerBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        viewModel.remove.observe(this, EventObserver { code ->
            backToMain(code)
        })
        viewModel.details.observe(this, EventObserver { data ->
            openWallpaperDetail(data)
        })
        viewModel.share.observe(this, EventObserver {
            openDiy(it)
        })
        viewModel.diy.observe(this, EventObserver {
            openPreview(it)
        })
    }

    private fun openWallpaperDetail(data: OpenDetailsData) {
        // Only useType 1 maps to liked and every other value to history; the same label is used
        // for the details intent and for the analytics event.
        val from = when (data.useType) {
            1 -> "liked"
            else -> "history"
        }
        val detailsIntent = NavigationHelper.detailsIntent(this, from, data.currentWallpaper)
        exitAdLauncher.launchSafely(detailsIntent)
        Analytics.logEvent(from, "w_click", i_2.e(data.currentWallpaper, from, null))
    }

    private fun openDiy(id: Int) {
        val intent = Intent(this, DiyActionActivity::class.java)
        // The source entry is written before the start, and finish then takes this screen off the
        // back stack.
        ExtraStore.put("source", "my")
        IntentUtils.startActivitySafely(this, intent)
        Analytics.logEvent("diy", "start_button_click", null)
        finish()
    }

    private fun backToMain(code: Int) {
        // The label is used only for the analytics event; 0 gives history, 1 gives liked and any
        // other code gives unknown.
        val from = when (code) {
            0 -> "history"
            1 -> "liked"
            else -> "unknown"
        }
        Analytics.logEvent(from, "start_button_click", null)
        val intent = Intent(this, MainActivity::class.java)
        IntentUtils.startActivitySafely(this, intent)
        finish()
    }

    private fun openPreview(diyWallpaper: DiyWallpaper) {
        val from = source
        val type = wallpaperType(diyWallpaper)
        val intent = Intent(this, DiyPreviewActivity::class.java)
        // All four entries are written before launch, and source is the empty string when no args
        // were stored.
        ExtraStore.put("source", from)
        ExtraStore.put("diy_type", type)
        ExtraStore.put("diy_wallpaper", diyWallpaper)
        ExtraStore.put("diy_preview_mode", 2)
        diyPreviewLauncher.launchSafely(intent)
    }

    override fun initViews() {
        // The args are not removed from ExtraStore here; without them the source is empty and the
        // tab is Diy.
        val args = ExtraStore.get("my_wallpaper_args") as MyWallpaperArgs?
        source = args?.source ?: ""
        selectTab = args?.select ?: "Diy"
        StatusBarUtils.makeStatusBarTransparent(this)

        MyHistoryInterstitial.showIfReady(this, false)

        pagerAdapter = MyWallpaperPagerAdapter(this) {
            // Position-to-fragment mapping must match the tab title mapping below: 0 is DIY, 1 is
            // Saved, anything else is Liked.
            when (it) {
                0 -> DiyWallpapersFragment.create(source)
                1 -> SavedWallpapersFragment.create(source)
                else -> LikedWallpapersFragment.create(source)
            }
        }
        binding.viewPager.run {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.diy)
                1 -> tab.setText(R.string.title_saved)
                else -> tab.setText(R.string.menu_favorite)
            }
        }.attach()
        // Example: "Saved" selects page 1 and "Diy" page 0; any other value matches neither
        // branch, so the pager stays on page 0, where it starts.
        when (selectTab) {
            "Saved" -> {
                binding.viewPager.setCurrentItem(1, false)
            }

            "Diy" -> {
                binding.viewPager.setCurrentItem(0, false)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the details and preview screens.
        clearActivityAds(this)
    }

    companion object {
        /** Opens the screen on its default (DIY) page, as when no args were stored. */
        fun startActivity(activity: android.app.Activity) {
            activity.startActivity(Intent(activity, MyWallpaperActivity::class.java))
        }
    }
}
