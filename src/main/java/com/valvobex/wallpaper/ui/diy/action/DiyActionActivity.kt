/*
 * Shows a list of DIY wallpaper actions and turns a tap into a permission request, a video pick or
 * a start of DiyChoseBgActivity, with each tap reported to analytics. initViews reads the "source"
 * value from ExtraStore, and initListeners and the click handlers then use it, so initViews must
 * have run first. initListeners checks once whether the device has a gyroscope and feeds the view
 * model's list into the adapter. The permission and video-picker launchers are registered when the
 * activity is built and are used from onItemClick. onResume attaches or loads a bottom native ad
 * and resizes its container.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.DiyBottomNativeBanner
import app.ads.DiyPageEnterAd
import reporting.Analytics
import app.ui.BaseViewBindingActivity
import app.ui.ExitAdResultContract
import app.ui.OnItemClickListener
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import app.util2.IntentUtils
import app.diy.chose.VideoPickContract
import app.databinding.ActivityDiyListBinding
import diy.support.DiyUtils
import ui.diy.action.DiyActionAdapter
import diyaction.DiyActionCallbacks
import ui.diy.action.DiyActionViewModel
import app.ads.events.AdEventReporter
import util.clearViews as clearRegisteredViews
import app.events.hasPermissions
import app.util.trackEvent
import app.navigation.NavigationHelper
import app.wallpaper.util.launchSafely
import rotation.SensorSupport
import app.util.StatusBarUtils
import extras.ExtraStore
import app.support.AppUtils

class DiyActionActivity : BaseViewBindingActivity<ActivityDiyListBinding>(), OnItemClickListener {

    /**
     * The view model is created through a factory that AppUtils builds from this activity.
     */
    private val viewModel by viewModels<DiyActionViewModel> { AppUtils.getRepository(this) }
    /**
     * It is set in initViews. A read before that, such as trackEvent in initListeners, throws.
     */
    lateinit var source: String
    val adapter = DiyActionAdapter()
    /**
     * This stays true until initListeners replaces it with the cached or the queried result.
     */
    private var hasGyroscope: Boolean = true

    /**
     * The exit-ad contract's result is passed to a callback that ignores it.
     */
    val intentLauncher =
        registerForActivityResult(ExitAdResultContract(), DiyActionCallbacks.IGNORE_RESULT)

    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        DiyActionCallbacks.handlePermissionsResult(this),
    )

    private val videoPickerLauncher = registerForActivityResult(
        VideoPickContract(),
        DiyActionCallbacks.handleVideoPicked(this),
    )

    override fun inflateBinding(): ActivityDiyListBinding {
        return ActivityDiyListBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        trackEvent("show", source)
        val ctx = mContext
        // The gyroscope lookup is cached after the first check
        val cached = SensorSupport.hasGyroscope
        if (cached != null) {
            hasGyroscope = cached
        } else {
            // If there is no sensor service, the result falls back to false, and that false is
            // also cached.
            val sensorManager = ctx.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            val result = sensorManager?.getSensorList(Sensor.TYPE_ALL)
                ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
            SensorSupport.hasGyroscope = result
            hasGyroscope = result
        }

        // toMutableList hands the adapter a new list on each emission. A null emission submits
        // null.
        viewModel.diyActionList.observe(this) { adapter.submitList(it?.toMutableList()) }
    }

    override fun initViews() {
        StatusBarUtils.adjustFakeStatusBar(this, binding.fakeStatusBar)

        DiyPageEnterAd.instance.showIfReady(this, false)
        // If no value is stored, this falls back to an empty string.
        source = ExtraStore.getString("source", "")
        binding.toolbar.setNavigationOnClickListener { exitWithBroadcast(false) }
        binding.recyclerList.run {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            adapter = this@DiyActionActivity.adapter
        }
        this.adapter.clickListener = this
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows with viewType 1 are skipped here, before the cast to DiyActionItem, so they start
        // nothing and log nothing.
        if (adapter.getItem(position).viewType == 1) {
            return
        }
        val item = adapter.getItem(position) as DiyActionItem
        when (item.type) {
            2 -> {
                // Picking a video needs read access; Android 13+ uses the media permissions
                if (Build.VERSION.SDK_INT < 33) {
                    if (hasPermissions(mContext, DiyUtils.externalStoragePermissions)) {
                        launchVideoPicker()
                    } else {
                        // The grant result goes to DiyActionCallbacks.handlePermissionsResult, not
                        // back to this branch.
                        permissionsLauncher.launchSafely(DiyUtils.externalStoragePermissions)
                    }
                } else {
                    if (hasPermissions(mContext, DiyUtils.mediaVideoPermissions)) {
                        launchVideoPicker()
                    } else {
                        permissionsLauncher.launchSafely(DiyUtils.mediaVideoPermissions)
                    }
                }
            }
            3 -> {
                // The parallax wallpaper needs a gyroscope
                if (hasGyroscope) {
                    val intent = Intent(this, DiyChoseBgActivity::class.java)
                    // The source and type go into ExtraStore rather than onto the intent.
                    ExtraStore.put("source", "diy_action")
                    ExtraStore.put("diy_type", 3)
                    IntentUtils.startActivitySafely(this, intent)
                } else {
                    IntentUtils.showToast(this, R.string.diy_not_support_parallax)
                }
            }
            else -> {
                // Types other than 2 and 3 skip the permission and gyroscope checks. For example,
                // type 4 opens the chooser with diy_type 4 and is logged below as "gravity".
                val type = item.type
                val intent = Intent(this, DiyChoseBgActivity::class.java)
                ExtraStore.put("source", "diy_action")
                ExtraStore.put("diy_type", type)
                IntentUtils.startActivitySafely(this, intent)
            }
        }
        // The mapping runs even when a type-2 tap only requested permissions or a type-3 tap only
        // showed a toast, so every non-header tap is logged.
        val reason = when (item.type) {
            1 -> "photo"
            2 -> "video"
            3 -> "4d"
            4 -> "gravity"
            else -> "unknown"
        }
        val bundle = bundleOf("source" to source, "reason" to reason)
        Analytics.logEvent("diy_type", "button_click", bundle)
    }

    fun exitWithBroadcast(fromBack: Boolean) {
        // The broadcast goes through LocalBroadcastManager, so only receivers in this app get it.
        // It is sent on both exit paths.
        val intent = Intent("action_main_delegate_event")
        intent.putExtra("action_show_main_ad", 3)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
        // When this comes from onBackPressed, super has already handled the back press, so only
        // the event is tracked. The toolbar path finishes the activity itself.
        if (fromBack) {
            trackEvent("back_click", source)
        } else {
            trackEvent("back_click", source)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        exitWithBroadcast(true)
    }

    override fun onDestroy() {
        // This drops the adapter's reference to this activity as the activity is destroyed.
        adapter.clickListener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        DiyUtils.clearActivityAds(this)
        val ad = DiyBottomNativeBanner
        val container = binding.adLayout
        // This is kept as a lambda so the height change can run now or later from the load
        // callbacks.
        val updateAdLayout = {
            runIfAlive {
                DiyUtils.setBottomAdHeight(binding.adLayout, R.dimen.diy_action_native_ad_height)
            }
        }
        if (!NavigationHelper.shouldSkipAd()) {
            subscriptions.add(container)
            // An ad is attached or loaded only when the container is still empty, except for the
            // named activity. For that one, the registered views are cleared and the container is
            // registered again first.
            if (container.childCount <= 0 || simpleName == "WallpaperDetailTestActivity") {
                if (simpleName == "WallpaperDetailTestActivity") {
                    subscriptions.clearRegisteredViews()
                    subscriptions.add(container)
                }
                if (ad.isReady()) {
                    // A ready ad is attached at once, and control then falls through to the resize
                    // at the end.
                    ad.attachAd(lifecycle, container)
                } else {
                    ad.loadAd(object : AdEventReporter() {
                        override fun reportFailed(oid: String, errorMsg: String) {
                            super.reportFailed(oid, errorMsg)
                            updateAdLayout()
                        }

                        override fun reportLoaded(oid: String) {
                            // A load event that arrives after the activity leaves the resumed
                            // state must not attach a view or resize the layout.
                            if (!isResumed) return
                            ad.attachAd(lifecycle, container)
                            updateAdLayout()
                        }
                    })
                    // When the ad is shown, onResume returns early and skips the layout update
                    // below; reportFailed or reportLoaded runs it later.
                    if (ad.show(this)) return
                }
            }
        }
        // This is reached when ads are skipped, the container already has a view, a ready ad was
        // attached, or show returned false.
        updateAdLayout()
    }

    fun launchVideoPicker() {
        // The picker is limited to the video MIME types. Its result goes to handleVideoPicked.
        videoPickerLauncher.launchSafely("video/*")
    }
}
