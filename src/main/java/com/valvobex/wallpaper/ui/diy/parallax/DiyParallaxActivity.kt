/*
 * Runs the screen where a parallax wallpaper is built from image layers and each layer's
 * horizontal and vertical power is tuned. initViews reads the launch extras and starts the
 * background and make-view setup jobs, and initListeners then wires the image picker, the two seek
 * bars and the view model observers. Seek bar moves are written into the ParallaxPower of a layer
 * in viewModel.wallpaper.layers, and updateSeekBars shows a power back on the bars. Both back
 * paths go through runWithHintDialog, which asks for confirmation only while the make view holds
 * layers, and onResume attaches, loads or skips the bottom banner ad.
 */
package com.valvobex.wallpaper.ui.diy.parallax

import app.ads.DiyBottomNativeBanner as BannerAdManager
import app.ads.DiyPageEnterAd
import reporting.Analytics
import android.content.Intent
import android.net.Uri
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.BaseViewBindingActivity as BaseBindActivity
import app.ui.ExitAdResultContract as IntentResultContract
import app.diy.parallax.AddParallaxImageJob
import app.diy.parallax.InitBackgroundJob
import app.diy.parallax.formatPercent
import app.diy.parallax.initMakeView
import app.diy.parallax.toDiyPreview
import app.diy.parallax.toFloatOffset
import cleanup.deleteAllCropAndTempFiles
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import com.bumptech.glide.Glide
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import common.CommonUtils
import app.wallpaper.util.CoroutineErrorLogger as AppDispatcher
import app.wallpaper.util.AppScope
import app.databinding.ActivityDiyParallaxBinding
import dialog.HintDialog
import ui.ads.LoadingDialogFragment as LoadingDialog
import app.support.getViewModelFactory
import app.support.showDialogSafely as showDialog
import kotlinx.coroutines.launch
import layer.BitmapSource as ImageLayer
import app.diy.parallax.HideAdLayoutAction as BannerAdCallback
import app.diy.parallax.ParallaxAdListener as BannerAdListener
import app.diy.parallax.ParallaxEditViewModel as DiyParallaxViewModel
import premium.isPremium
import app.util.StatusBarUtils
import extras.ExtraStore
import toolbar.ToolBarListener

class DiyParallaxActivity : BaseBindActivity<ActivityDiyParallaxBinding>() {

    val viewModel: DiyParallaxViewModel by viewModels { getViewModelFactory(this) }

    /**
     * Read from the "input_uri" extra; setupViews copies it into the wallpaper's imgUrl, and
     * loadImage draws it into ivPhoto.
     */
    var imageUri: Uri? = null
    /**
     * setupViews copies whatever value this holds when it runs into the image bridge.
     */
    var source: String = ""
    /**
     * Assigned only in setupViews, so reading it before setupViews has run throws.
     */
    private lateinit var getImageBridge: DiyGetImageBridge
    /**
     * showLoadingDialog replaces this with each new dialog, and onDestroy clears it so the
     * activity drops the reference.
     */
    var loadingDialog: LoadingDialog? = null

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract()) {
            // ignore
        }

    private val toolBarListener = object : ToolBarListener {
        override fun onNextClick() {
            // The loading dialog is shown before toDiyPreview starts, so it covers the whole
            // preview step.
            lifecycleScope.launch(AppDispatcher) {
                showLoadingDialog()
                toDiyPreview()
            }
        }

        override fun onLayerUpClick() {
            val makeView = binding.makeView
            // Layer reordering is posted to the make view's render thread instead of running on
            // the UI thread.
            makeView.postToRenderThread { DiyMakeView.moveLayerUp(makeView) }
        }

        override fun onLayerDownClick() {
            val makeView = binding.makeView
            makeView.postToRenderThread { DiyMakeView.moveLayerDown(makeView) }
        }

        override fun onBackClick() {
            // With no layers this finishes at once; otherwise the dialog's OK runs the second
            // lambda, which returns true after finishing.
            runWithHintDialog({
                finish()
            }, {
                // AppScope is used so that the temp file cleanup is not tied to this activity's
                // lifecycleScope, which ends with finish.
                AppScope.launch { deleteAllCropAndTempFiles() }
                Analytics.logEvent("diy_redeem", "ok_click", viewModel.sourceArgs)
                finish()
                true
            })
            // Logged on every toolbar back click, whichever branch runWithHintDialog takes.
            CommonUtils.trackEvent("diy_page", "back_click", viewModel.sourceArgs)
        }
    }

    override fun inflateBinding(): ActivityDiyParallaxBinding {
        return ActivityDiyParallaxBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        StatusBarUtils.adjustFakeStatusBar(this, binding.toolbar.fakeStatusBarView)
        source = ExtraStore.getString("source", "")
        ExtraStore.getInt("diy_type", 1)
        imageUri = ExtraStore.get("input_uri") as Uri?
        binding.toolbar.setToolBarListener(toolBarListener)

        DiyPageEnterAd.instance.showIfReady(this, false)
        // The background job and the make view setup run as two separate coroutines, and neither
        // waits for the other.
        lifecycleScope.launch(AppDispatcher) { InitBackgroundJob(this@DiyParallaxActivity)(this) }
        lifecycleScope.launch(AppDispatcher) { initMakeView() }
        Analytics.logEvent("diy_page", "show", viewModel.sourceArgs)
    }

    override fun initListeners() {
        // Any exception from setupViews is caught and dropped, so wiring simply stops at the step
        // that threw.
        runCatching {
            setupViews()
        }
    }

    override fun onBackPressed() {
        CommonUtils.trackEvent("diy_page", "back_click", viewModel.sourceArgs)
        runWithHintDialog({
            super.onBackPressed()
        }, {
            AppScope.launch { deleteAllCropAndTempFiles() }
            Analytics.logEvent("diy_redeem", "ok_click", viewModel.sourceArgs)
            super.onBackPressed()
            true
        })
    }

    override fun onDestroy() {
        loadingDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.makeStatusBarTransparent(this)
        val adLoader = BannerAdManager
        val adContainer = binding.adLayout
        val place = BannerAdCallback(this)

        // Banner ad: skipped for premium users, reused when already attached, otherwise shown or loaded
        when {
            isPremium() -> {
                runIfAlive(place)
            }

            else -> {
                // The ad container is added to subscriptions before any of the branches below run.
                adContainer.let { subscriptions.add(it) }
                when {
                    // A container that already has a child view keeps its ad, except in the named
                    // test activity.
                    adContainer.childCount > 0 && simpleName != "WallpaperDetailTestActivity" -> {
                        runIfAlive(place)
                    }

                    else -> {
                        when {
                            // For that activity name, earlier subscriptions are cleared and only
                            // this container is kept.
                            simpleName == "WallpaperDetailTestActivity" -> {
                                CommonUtils.clearViews(subscriptions)
                                subscriptions.add(adContainer)
                            }
                        }

                        when {
                            adLoader.isReady() -> {
                                // A ready ad is attached with this lifecycle, so its lifetime
                                // follows the activity.
                                adLoader.attachAd(lifecycle, adContainer)
                                runIfAlive(place)
                            }

                            else -> {
                                adLoader.setAdListener(BannerAdListener(this, adContainer, this))
                                // When show returns false, the place action runs straight away
                                // instead of waiting on the listener.
                                if (!adLoader.show(this)) {
                                    runIfAlive(place)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setupViews() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).apply {
            buttonText = getString(R.string.next)
        }
        getImageBridge.source = source
        // A null result is ignored; a non-null URI starts a job that adds that image as a new
        // layer.
        getImageBridge.resultCallback = { _, resultUri ->
            if (resultUri != null) {
                lifecycleScope.launch(AppDispatcher) {
                    AddParallaxImageJob(resultUri, this@DiyParallaxActivity)(this)
                }
            }
        }

        // Add-layer click picks an image
        binding.addLayer.setOnClickListener { getImageBridge.pickImage() }

        binding.seekSpeedX.max = 100
        // While dragging, only the percent label changes; the layer's power is written once, when
        // the touch stops.
        binding.seekSpeedX.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val power = progress.toFloatOffset()
                binding.seekSpeedXProgress.text = power.formatPercent()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // If seekBar is null, the middle progress value 50 is used.
                val power = (seekBar?.progress ?: 50).toFloatOffset()
                updateLayerPower(power, isX = true)
            }
        })

        binding.seekSpeedY.max = 100
        binding.seekSpeedY.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val power = progress.toFloatOffset()
                binding.seekSpeedYProgress.text = power.formatPercent()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val power = (seekBar?.progress ?: 50).toFloatOffset()
                updateLayerPower(power, isX = false)
            }
        })

        // Both seek bars follow a single enabled flag.
        viewModel.enabled.observe(this) { isEnabled ->
            binding.seekSpeedX.isEnabled = isEnabled
            binding.seekSpeedY.isEnabled = isEnabled
        }

        viewModel.canAddLayer.observe(this) { canAdd ->
            binding.addLayer.isEnabled = canAdd
        }

        val uri = imageUri
        viewModel.wallpaper.bgColor = "#000000"
        // With no input URI, imgUrl becomes an empty string.
        viewModel.wallpaper.imgUrl = uri?.toString() ?: ""
    }

    // Without a selected layer the first layer is updated
    private fun updateLayerPower(power: Float, isX: Boolean) {
        // A chosen layer that is not an ImageLayer, or has no URI, leaves every power unchanged.
        val activeLayer = binding.makeView.activeLayer
        val parallaxLayers = viewModel.wallpaper.layers

        val layer = if (activeLayer != null) {
            if (activeLayer !is ImageLayer) return
            val url = activeLayer.uri?.toString() ?: return
            // Find layer
            parallaxLayers.firstOrNull { it.url == url }
        } else {
            parallaxLayers.getOrNull(0)
        }

        // An empty layer list or a failed match returns here with nothing changed.
        val powerObj = layer?.power ?: return
        if (isX) powerObj.powerX = power else powerObj.powerY = power
    }

    /** Shows the chosen layer's power, or the first layer's with none chosen, on the seek bars. */
    fun updateLayerUi() {
        updateSeekBars(viewModel.resolvePower(binding.makeView.activeLayer))
    }

    /** A tap off every layer leaves none chosen, so the seek bars go back to the first layer. */
    fun onMakeViewClicked() {
        updateLayerUi()
    }

    /**
     * Power p becomes progress p*50+50, and toInt truncates toward zero: 0.5 gives 75, -1 gives 0,
     * and -0.33 gives -16+50 = 34.
     */
    fun updateSeekBars(power: ParallaxPower) {
        binding.seekSpeedX.progress =
            (power.powerX * 50f).toInt() + 50
        binding.seekSpeedY.progress =
            (power.powerY * 50f).toInt() + 50
        binding.seekSpeedXProgress.text = power.powerX.formatPercent()
        binding.seekSpeedYProgress.text = power.powerY.formatPercent()
    }

    /**
     * Without layers, action runs directly; otherwise cancelAction becomes the OK (redeem)
     * listener of a confirmation dialog.
     */
    fun runWithHintDialog(action: () -> Unit, cancelAction: () -> Boolean) {
        if (binding.makeView.hasNoLayers()) {
            action.invoke()
        } else {
            // The dialog is set up through HintDialog's shared fields before the instance is
            // created and shown.
            HintDialog.message = getString(R.string.diy_hint_dialog_text)
            HintDialog.cancelText = getString(R.string.cancel)
            HintDialog.redeemConfirmText = getString(R.string.ok)
            HintDialog.disableRedeemOnClick = false
            HintDialog.disableCancelOnClick = false
            // Cancel only logs an event and returns true.
            HintDialog.cancelListener = {
                CommonUtils.trackEvent("diy_redeem", "cancel_click", viewModel.sourceArgs)
                true
            }
            HintDialog.redeemListener = cancelAction
            val dialog = HintDialog()
            dialog.showDialog(supportFragmentManager, simpleName)
        }
    }

    fun showLoadingDialog() {
        // A new dialog is created on each call and stored in loadingDialog, replacing any earlier
        // reference.
        LoadingDialog.newInstance(getString(R.string.loading)).let {
            loadingDialog = it
            it.showDialog(supportFragmentManager, simpleName)
        }
    }

    fun loadImage() {
        // skipMemoryCache(true) makes Glide load the image again instead of taking it from its
        // memory cache.
        Glide.with(mContext)
            .load(imageUri)
            .skipMemoryCache(true)
            .into(binding.ivPhoto)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
