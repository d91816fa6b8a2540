package com.valvobex.wallpaper.ui.diy.gravity

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import ads.AdPreloader
import ads.BannerAdManager
import analytics.reportEvent
import app.ui.BaseViewBindingActivity
import app.ui.ExitAdResultContract
import cleanup.deleteAllCropAndTempFiles
import util.clearContainers
import app.events.logEvent
import app.wallpaper.util.AppScope
import app.wallpaper.util.CoroutineErrorLogger
import databinding.ActivityDiyGravityBinding
import dialog.HintDialog
import ui.ads.LoadingDialogFragment
import display.fakeStatusBar
import display.getScreenRatio
import diygravity.BannerCallback
import app.gravity.GravityBannerListener
import app.gravity.GravityViewModel
import extras.ExtraStore
import app.support.getViewModelFactory as provideViewModelFactory
import app.support.showDialogSafely
import kotlinx.coroutines.launch
import layers.ImageLayer
import premium.isAdFree
import toolbar.ToolBarListener
import utils.setPermissionChangedCallback
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/**
 * Screen where the user adds images as layers, sets each image's density with a seek bar, and
 * saves the result.
 */
class DiyGravityActivity : BaseViewBindingActivity<ActivityDiyGravityBinding>() {

    /**
     * The ViewModel lives in this activity's own store and is built by the shared factory.
     */
    val viewModel: GravityViewModel by ViewModelLazy(
        GravityViewModel::class,
        ViewModelStoreProvider(this),
        { provideViewModelFactory(this) }
    )

    private var inputUri: Uri? = null
    private var loadingDialog: LoadingDialogFragment? = null
    private lateinit var imageBridge: DiyGetImageBridge

    private var source = ""

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ExitAdResultContract()) {
            // result is ignored
        }

    private val binding: ActivityDiyGravityBinding
        get() = getViewBinding() as ActivityDiyGravityBinding

    override fun initListeners() {
        // Any failure while wiring views is swallowed so the screen still opens.
        runCatching {
            setupViews()
        }
    }

    override fun initViews() {
        fakeStatusBar(this, binding.toolbar.fakeStatusBarView)
        source = ExtraStore.getString("source", "")
        // The starting image comes through the shared extras store rather than the intent.
        inputUri = ExtraStore.getExtra("input_uri") as Uri?

        binding.toolbar.setToolBarListener(toolBarListener)
        binding.ivPhoto.setRatio(getScreenRatio(getActivity()))

        AdPreloader.preload(this, false)
        // Engine creation and the first image are separate coroutines on the lifecycle scope, so
        // both stop when the activity is destroyed.
        lifecycleScope.launch(CoroutineErrorLogger) {
            binding.makeView.createEngine()
        }

        lifecycleScope.launch(CoroutineErrorLogger) {
            binding.makeView.addImage(inputUri)
        }

        reportEvent("diy_page", "show", viewModel.extra)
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

        // Only a picked image with a non-null uri is added as a new layer.
        imageBridge.resultCallback = { _, resultCallbackUri ->
            if (resultCallbackUri != null) {
                lifecycleScope.launch(CoroutineErrorLogger) {
                    binding.makeView.addImage(resultCallbackUri)
                }
            }
        }

        binding.addElement.setOnClickListener {
            imageBridge.pickImage()
        }

        binding.seekSpeed.max = 100
        binding.seekSpeed.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The density is applied only when the drag ends, not on every progress change.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val layer = binding.makeView.activeLayer ?: return
                // Without a seek bar the progress falls back to 10.
                val progress = seekBar?.progress ?: 10
                val imageLayer = layer as? ImageLayer
                if (imageLayer != null) {
                    val uri = imageLayer.uri
                    // Density runs opposite to the slider: progress 30 gives density 70.
                    val density = (100 - progress).toFloat()
                    val elements = viewModel.gravityData.elements
                    // Elements are matched by the image uri as a string; an image without a uri
                    // matches elements whose url is empty.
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
                binding.seekSpeedProgress.text = "$progress"
            }
        })

        viewModel.enabledState.observe(this) { isEnabled ->
            binding.seekSpeed.isEnabled = isEnabled
        }
    }

    override fun onBackPressed() {
        logEvent("diy_page", "back_click", viewModel.extra)
        // With no layers, back goes straight through; otherwise the hint dialog asks first, and OK
        // deletes temp files before going back.
        guardUnsavedChanges(::superOnBackPressed) {
            AppScope.launch {
                deleteAllCropAndTempFiles()
            }
            reportEvent("diy_redeem", "ok_click", viewModel.extra)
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
        // Ad-free users get only the banner callback; no ad is shown or loaded.
        if (isAdFree()) {
            callback = BannerCallback(this)
        } else {
            adContainers.add(adLayout)
            // A banner already in the layout is kept, except under the test activity tag, which
            // always clears and reloads.
            if (adLayout.childCount > 0 && TAG !=
                "WallpaperDetailTestActivity"
            ) {
                callback = BannerCallback(this)
            } else {
                if (TAG == "WallpaperDetailTestActivity") {
                    clearContainers(adContainers)
                    adContainers.add(adLayout)
                }
                if (ad.isLoaded()) {
                    ad.show(lifecycle, adLayout)
                    callback = BannerCallback(this)
                } else {
                    // The listener is added before loading so a load that finishes at once is
                    // still delivered.
                    ad.addListener(GravityBannerListener(this, adLayout, this))

                    if (ad.loadAd(this)) {
                        // When loading starts, the listener takes over and no callback is set
                        // here.
                        return
                    }
                    callback = BannerCallback(this)
                }
            }
        }
        setBannerCallback(callback)
    }

    private fun showLoadingDialog() {
        val message = getString(R.string.loading)
        val dialog = LoadingDialogFragment.create(message)
        this.loadingDialog = dialog
        showDialogSafely(dialog, supportFragmentManager, this.TAG)
    }

    /**
     * Layer moves run on the render thread, where the layer list is changed.
     */
    private val toolBarListener =
        object : ToolBarListener {
            override fun onBack() {
                // Toolbar back finishes the activity rather than calling the default back
                // handling.
                guardUnsavedChanges(
                    FinishActivityAction(this@DiyGravityActivity),
                    RedeemOkAction(this@DiyGravityActivity)
                )
                logEvent("diy_page", "back_click", viewModel.extra)
            }

            override fun onSave() {
                lifecycleScope.launch(CoroutineErrorLogger) {
                    showLoadingDialog()
                    viewModel.saveImage(this@DiyGravityActivity)
                }
            }

            override fun onMoveLayerUp() {
                val makeView = binding.makeView
                makeView.postToRenderThread {
                    makeView.moveLayerUp()
                }
            }

            override fun onMoveLayerDown() {
                val makeView = binding.makeView
                makeView.postToRenderThread {
                    makeView.moveLayerDown()
                }
            }
        }

    /**
     * Fills the shared HintDialog settings before each show, since the dialog reads them from its
     * companion object.
     */
    private fun guardUnsavedChanges(onProceed: () -> Unit, onTestRedeemClicked: () -> Boolean) {
        if (binding.makeView.hasNoLayers()) {
            onProceed()
            return
        }

        HintDialog.message = getString(R.string.diy_hint_dialog_text)
        HintDialog.cancelText = getString(R.string.cancel)
        HintDialog.redeemConfirmText = getString(R.string.ok)
        HintDialog.disableRedeemOnClick = false
        HintDialog.disableCancelOnClick = false
        HintDialog.cancelListener = {
            logEvent("diy_redeem", "cancel_click", viewModel.extra)
            true
        }
        // The OK handler returns true, which is passed through as its result.
        HintDialog.redeemListener = onTestRedeemClicked
        val dialog = HintDialog()
        showDialogSafely(dialog, supportFragmentManager, TAG)
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }
}
