/*
 * Runs the editor screen for a gravity wallpaper. initViews reads the input extras, wires the
 * toolbar and starts two coroutines that set up the make view and the background. setupViews adds
 * image picking through DiyGetImageBridge and a seek bar that writes a density into the view
 * model's elements. Back from the system button or the toolbar goes through guardUnsavedChanges,
 * which proceeds at once when there are no layers and otherwise shows a HintDialog. onResume
 * attaches or requests the bottom banner ad.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import app.ads.DiyPageEnterAd as AdPreloader
import app.ads.DiyBottomNativeBanner as BannerAdManager
import reporting.Analytics.reportEvent
import app.ui.BaseViewBindingActivity
import app.ui.ExitAdResultContract
import cleanup.deleteAllCropAndTempFiles
import util.clearContainers
import app.events.logEvent
import app.wallpaper.util.AppScope
import app.wallpaper.util.CoroutineErrorLogger
import app.databinding.ActivityDiyGravityBinding
import dialog.HintDialog
import ui.ads.LoadingDialogFragment
import app.util.StatusBarUtils.adjustFakeStatusBar as fakeStatusBar
import app.util.ScreenUtils.getScreenRatio
import diygravity.BannerCallback
import app.gravity.addImageForElementCoroutine
import app.gravity.initBackgroundViewCoroutine
import app.gravity.initMakeViewCoroutine
import app.gravity.toDiyPreviewCoroutine
import app.gravity.GravityBannerListener
import app.gravity.GravityViewModel
import extras.ExtraStore
import app.support.getViewModelFactory as provideViewModelFactory
import app.support.showDialogSafely
import kotlinx.coroutines.launch
import layer.BitmapSource as ImageLayer
import premium.isAdFree
import toolbar.ToolBarListener
import diy.support.DiyUtils.clearActivityAds as setPermissionChangedCallback
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class DiyGravityActivity : BaseViewBindingActivity<ActivityDiyGravityBinding>() {

    /**
     * Scoped to this activity's ViewModelStore through ViewModelStoreProvider; RedeemOkAction
     * reads its params as well.
     */
    val viewModel: GravityViewModel by ViewModelLazy(
        GravityViewModel::class,
        ViewModelStoreProvider(this),
        { provideViewModelFactory(this) }
    )

    var inputUri: Uri? = null
    var loadingDialog: LoadingDialogFragment? = null
    /**
     * Assigned only in setupViews, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageBridge: DiyGetImageBridge

    var source = ""

    /**
     * Registered while the activity is being constructed, because a result launcher has to be
     * registered before the activity starts.
     */
    val previewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ExitAdResultContract()) {
            // result is ignored
        }

    override fun initListeners() {
        // runCatching swallows any exception from setupViews, which can leave later listeners
        // unattached and imageBridge unset.
        runCatching {
            setupViews()
        }
    }

    override fun initViews() {
        fakeStatusBar(this, binding.toolbar.fakeStatusBarView)
        source = ExtraStore.getString("source", "")
        inputUri = ExtraStore.getExtra("input_uri") as Uri?

        binding.toolbar.setToolBarListener(toolBarListener)
        binding.ivPhoto.ratio = getScreenRatio(this)

        AdPreloader.instance.showIfReady(this, false)
        // The two coroutines are launched separately, so neither waits for the other and the order
        // in which they finish is not fixed.
        lifecycleScope.launch(CoroutineErrorLogger) {
            initMakeViewCoroutine()
        }

        lifecycleScope.launch(CoroutineErrorLogger) {
            initBackgroundViewCoroutine()
        }

        reportEvent("diy_page", "show", viewModel.params)
    }

    override fun inflateBinding(): ActivityDiyGravityBinding {
        return ActivityDiyGravityBinding.inflate(layoutInflater)
    }

    private fun setupViews() {
        val bridge = DiyGetImageBridge(this, this.lifecycleScope)
        imageBridge = bridge
        bridge.buttonText = getString(R.string.next)
        val urlString = source
        imageBridge.source = urlString

        // A null uri adds nothing; only a picked uri starts adding an element.
        imageBridge.resultCallback = { _, resultCallbackUri ->
            if (resultCallbackUri != null) {
                lifecycleScope.launch(CoroutineErrorLogger) {
                    addImageForElementCoroutine(resultCallbackUri)
                }
            }
        }

        binding.addElement.setOnClickListener {
            imageBridge.pickImage()
        }

        // Density is 100 minus progress, so progress 30 gives density 70 and progress 100 gives 0.
        binding.seekSpeed.max = 100
        binding.seekSpeed.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val layer = binding.makeView.activeLayer ?: return
                // If seekBar is null the fallback progress 10 gives density 90.
                val progress = seekBar?.progress ?: 10
                // Only an active layer that is an ImageLayer changes a density; other layer types
                // are ignored.
                val imageLayer = layer as? ImageLayer
                if (imageLayer != null) {
                    val uri = imageLayer.uri
                    val density = (100 - progress).toFloat()
                    val elements = viewModel.gravityWallpaper.elements
                    val url = uri?.toString() ?: ""
                    // Apply the density to every element showing this image
                    for (element in elements) {
                        if (element.url == url) {
                            element.density = density
                        }
                    }
                }
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows the drag, but the density is written only when tracking stops.
                binding.seekSpeedProgress.text = "$progress"
            }
        })

        viewModel.enabledState.observe(this) { isEnabled ->
            binding.seekSpeed.isEnabled = isEnabled
        }
    }

    override fun onBackPressed() {
        // With no layers, guardUnsavedChanges calls superOnBackPressed at once; otherwise the
        // confirm listener deletes the temp files, reports the click, goes back and returns true.
        logEvent("diy_page", "back_click", viewModel.params)
        guardUnsavedChanges(::superOnBackPressed) {
            // AppScope is separate from lifecycleScope, so leaving the screen does not cancel the
            // deletion through this activity's lifecycle.
            AppScope.launch {
                deleteAllCropAndTempFiles()
            }
            reportEvent("diy_redeem", "ok_click", viewModel.params)
            superOnBackPressed()
            true
        }
    }

    override fun onResume() {
        super.onResume()
        setPermissionChangedCallback(this)

        val ad = BannerAdManager
        val adLayout: ViewGroup = binding.adLayout
        val callback: BannerCallback
        // Every branch ends in callback.run() except the one where ad.show returns true.
        if (isAdFree()) {
            callback = BannerCallback(this)
        } else {
            subscriptions.add(adLayout)
            if (adLayout.childCount > 0 && simpleName !=
                "WallpaperDetailTestActivity"
            ) {
                callback = BannerCallback(this)
            } else {
                if (simpleName == "WallpaperDetailTestActivity") {
                    clearContainers(subscriptions)
                    subscriptions.add(adLayout)
                }
                // A ready ad is attached to this lifecycle and adLayout; otherwise a
                // GravityBannerListener is set before show is called.
                if (ad.isReady()) {
                    ad.attachAd(lifecycle, adLayout)
                    callback = BannerCallback(this)
                } else {
                    ad.setAdListener(GravityBannerListener(this, adLayout, this))

                    if (ad.show(this)) {
                        // When show returns true, callback.run() is skipped and only the listener
                        // set above stays registered.
                        return
                    }
                    callback = BannerCallback(this)
                }
            }
        }
        callback.run()
    }

    fun showLoadingDialog() {
        val message = getString(R.string.loading)
        val dialog = LoadingDialogFragment.create(message)
        // Each call replaces the earlier reference with the new dialog.
        this.loadingDialog = dialog
        showDialogSafely(dialog, supportFragmentManager, simpleName)
    }

    private val toolBarListener =
        object : ToolBarListener {
            override fun onBackClick() {
                // Unlike onBackPressed, proceeding here finishes the activity, and the event is
                // logged after the guard runs rather than before.
                guardUnsavedChanges(
                    FinishActivityAction(this@DiyGravityActivity),
                    RedeemOkAction(this@DiyGravityActivity)
                )
                logEvent("diy_page", "back_click", viewModel.params)
            }

            override fun onNextClick() {
                lifecycleScope.launch(CoroutineErrorLogger) {
                    // The loading dialog is shown before the preview coroutine starts its work.
                    showLoadingDialog()
                    toDiyPreviewCoroutine()
                }
            }

            override fun onLayerUpClick() {
                val makeView = binding.makeView
                // Layer order is changed on the make view's render thread, not on the UI thread.
                makeView.postToRenderThread {
                    DiyMakeView.moveLayerUp(makeView)
                }
            }

            override fun onLayerDownClick() {
                val makeView = binding.makeView
                makeView.postToRenderThread {
                    DiyMakeView.moveLayerDown(makeView)
                }
            }
        }

    private fun guardUnsavedChanges(onProceed: () -> Unit, onTestRedeemClicked: () -> Boolean) {
        // With no layers there is nothing to lose, so onProceed runs and no dialog is shown.
        if (binding.makeView.hasNoLayers()) {
            onProceed()
            return
        }

        // These are static settings on HintDialog, so they must all be set before the instance
        // below is created and shown.
        HintDialog.message = getString(R.string.diy_hint_dialog_text)
        HintDialog.cancelText = getString(R.string.cancel)
        HintDialog.redeemConfirmText = getString(R.string.ok)
        HintDialog.disableRedeemOnClick = false
        HintDialog.disableCancelOnClick = false
        // Cancel only logs and returns true; onProceed is not called.
        HintDialog.cancelListener = {
            logEvent("diy_redeem", "cancel_click", viewModel.params)
            true
        }
        HintDialog.redeemListener = onTestRedeemClicked
        val dialog = HintDialog()
        showDialogSafely(dialog, supportFragmentManager, simpleName)
    }

    /**
     * Wraps super.onBackPressed so it can be passed as the function reference
     * ::superOnBackPressed.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }
}
