/*
 * Loads the image from the intent's input uri into the crop view and adds a path overlay and a
 * shape overlay above it. The bottom tabs go through selectTab, which shows one tab's overlay and
 * options, hides the rest, and resets the crop path for the chosen tab. Shape paths come from the
 * view model and fill the horizontal list. Next crops and saves through CropResultListener, and
 * back returns RESULT_CANCELED. initViews must finish wiring every view before its closing
 * selectTab(0), since selectTab touches all of them.
 */
package com.valvobex.wallpaper.ui.diy.crop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.crop.AspectRatio
import app.crop.CropCancelListener
import app.crop.CropResultListener
import app.crop.CropViewModel
import app.crop.RotationListener
import app.crop.ShapeAdapter
import app.crop.ShapePathListener
import app.crop.ViewClickListener
import app.crop.WheelScrollListener
import app.databinding.DiyCropBinding
import app.ui.BaseViewBindingActivity
import app.ui.crop.CropTouchListener
import app.ui.crop.ShapeCropListener
import com.valvobex.wallpaper.ui.diy.crop.widget.AspectRatioView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.PathOverlayView
import com.yalantis.ucrop.view.ShapeOverlayView
import toolbar.ToolBarListener

/**
 * Crops the input image to the output uri, in one of three ways chosen on the bottom bar: a
 * rectangle at an aspect ratio (with the rotation wheel), a path drawn by hand, or a shape from
 * raw/ic_crop_shape_*. The result goes back with "input_uri" and "output_uri".
 */
class CropActivity : BaseViewBindingActivity<DiyCropBinding>() {

    /**
     * Scoped to this activity; initListeners observes its shapePaths.
     */
    val viewModel by viewModels<CropViewModel>()
    var inputUri: Uri? = null
    var outputUri: Uri? = null
    /**
     * Empty, not null, when the extra is missing, because of orEmpty.
     */
    var source: String = ""
    /**
     * These four are assigned in initViews; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gestureCropImageView: GestureCropImageView
    lateinit var overlayView: OverlayView
    lateinit var pathOverlayView: PathOverlayView
    lateinit var shapeOverlayView: ShapeOverlayView
    /**
     * One clickable frame per AspectRatio.aspectRatios entry, in the same order, so an index into
     * one list also fits the other.
     */
    val aspectRatioViews = ArrayList<View>()
    /**
     * The last tab passed to selectTab.
     */
    private var selectedTab = 0

    override fun inflateBinding(): DiyCropBinding = DiyCropBinding.inflate(layoutInflater)

    override fun initViews() {
        // A missing extra gives null here; the null check further down reports it as a crop error
        // instead of crashing.
        inputUri = intent.getParcelableExtra(EXTRA_INPUT_URI)
        outputUri = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
        source = intent.getStringExtra(EXTRA_SOURCE).orEmpty()
        val cropView = binding.cropView
        gestureCropImageView = cropView.cropImageView
        overlayView = cropView.overlayView
        // The path and shape overlays lie over the crop view and are shown by their tabs.
        pathOverlayView = PathOverlayView(this, null)
        shapeOverlayView = ShapeOverlayView(this, null)
        val matchParent = FrameLayout.LayoutParams.MATCH_PARENT
        // Added after the crop view's own children, so both overlays draw above the image and the
        // rectangle overlay.
        cropView.addView(pathOverlayView, FrameLayout.LayoutParams(matchParent, matchParent))
        cropView.addView(shapeOverlayView, FrameLayout.LayoutParams(matchParent, matchParent))
        pathOverlayView.cropPathChangeListener = CropTouchListener(cropView)
        pathOverlayView.pathStateChangedListener = CropCancelListener(this)
        shapeOverlayView.cropPathChangeListener = ShapeCropListener(cropView)
        gestureCropImageView.setTransformImageListener(RotationListener(this))
        binding.wheelScrollView.setScrollingListener(WheelScrollListener(this))

        // Only a non-empty text replaces the default next label; null and "" keep it.
        intent.getStringExtra(EXTRA_BUTTON_TEXT)?.takeIf { it.isNotEmpty() }?.let {
            binding.toolBarView.nextView.text = it
        }
        binding.toolBarView.setToolBarListener(object : ToolBarListener {
            override fun onBackClick() {
                // The caller's crop launcher acts only on RESULT_OK, so cancelling hands nothing
                // back.
                setResult(RESULT_CANCELED)
                finish()
            }

            override fun onNextClick() {
                // The quality of 100 is ignored for PNG, which is lossless; the listener gets the
                // success or the error.
                gestureCropImageView.cropAndSaveImage(
                    Bitmap.CompressFormat.PNG, 100, CropResultListener(this@CropActivity)
                )
            }
        })

        // The aspect ratio items: "Free" (index 1) lets the rectangle's corners move freely.
        val freeIndex = AspectRatio.aspectRatios.indexOfFirst { it.aspectRatioTitle == "Free" }
        // 48 dp in pixels: at density 2.0 each item is a 96 px square.
        val size = (48 * resources.displayMetrics.density).toInt()
        AspectRatio.aspectRatios.forEach { ratio ->
            val item = FrameLayout(this)
            val ratioView = AspectRatioView(this, null)
            ratioView.setAspectRatio(ratio)
            item.addView(ratioView, FrameLayout.LayoutParams(size, size))
            // indexOfFirst gives -1 when no ratio is titled "Free".
            item.setOnClickListener(ViewClickListener(this, freeIndex, 0))
            binding.optionsLayout.addView(item)
            aspectRatioViews.add(item)
        }
        // firstOrNull leaves nothing selected, rather than throwing, when the ratio list is empty.
        aspectRatioViews.firstOrNull()?.isSelected = true

        binding.firstIcon.setOnClickListener { selectTab(0) }
        binding.secondIcon.setOnClickListener { selectTab(1) }
        binding.thirdIcon.setOnClickListener { selectTab(2) }
        // Rotates by another 90 degrees on each tap without changing the selected tab.
        binding.fourthIcon.setOnClickListener { gestureCropImageView.postRotate(90f) }

        val input = inputUri
        val output = outputUri
        // A missing uri goes to the same error path as a failed load, and the return skips
        // selecting a tab.
        if (input == null || output == null) {
            CropResultListener(this).onCropError(IllegalArgumentException("Missing input or output uri"))
            return
        }
        try {
            // Can throw on an unreadable input; the error goes to onCropError.
            gestureCropImageView.setImageUri(input, output)
        } catch (e: Exception) {
            CropResultListener(this).onCropError(e)
            return
        }
        // Runs last, once the image is set, so the screen opens on the rectangle tab.
        selectTab(0)
    }

    override fun initListeners() {
        // Each emission builds a new adapter from the whole list and shows the first path on the
        // shape overlay, even while that overlay is hidden.
        viewModel.shapePaths.observe(this) { paths ->
            val adapter = ShapeAdapter(ShapePathListener(this))
            adapter.paths.addAll(paths)
            if (paths.isNotEmpty()) shapeOverlayView.setShapePath(paths[0])
            binding.filterList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.filterList.adapter = adapter
        }
    }

    /** 0: rectangle at an aspect ratio with the rotation wheel; 1: a drawn path; 2: a shape. */
    fun selectTab(tab: Int) {
        // Example: tab 1 shows only the path overlay and hides the options, center bar, rectangle
        // overlay, list and shape overlay. A value outside 0 to 2 hides all of them.
        selectedTab = tab
        binding.firstIcon.isSelected = tab == 0
        binding.secondIcon.isSelected = tab == 1
        binding.thirdIcon.isSelected = tab == 2
        binding.optionsLayout.visibility = if (tab == 0) View.VISIBLE else View.GONE
        binding.centerBar.visibility = if (tab == 0) View.VISIBLE else View.GONE
        overlayView.visibility = if (tab == 0) View.VISIBLE else View.GONE
        pathOverlayView.visibility = if (tab == 1) View.VISIBLE else View.GONE
        binding.filterList.visibility = if (tab == 2) View.VISIBLE else View.GONE
        shapeOverlayView.visibility = if (tab == 2) View.VISIBLE else View.GONE
        // Leaving the path or shape tab drops its path, so the rectangle crops again.
        when (tab) {
            // A null path sends the crop back to the rectangle.
            0 -> gestureCropImageView.setCropPath(null)
            // Entering the path tab starts from an empty drawing.
            1 -> pathOverlayView.clearCropPath()
            // Re-applies the chosen shape (the first one until another is tapped).
            2 -> (binding.filterList.adapter as? ShapeAdapter)?.let { adapter ->
                adapter.selectedView?.performClick()
                    ?: adapter.paths.firstOrNull()?.let { shapeOverlayView.setShapePath(it) }
            }
        }
        // Every tab switch turns next back on.
        updatePathButton()
    }

    /** The path overlay's confirm and dismiss both leave next available. */
    fun updatePathButton() {
        binding.toolBarView.nextView.isEnabled = true
    }

    /** Builds the crop screen's intent. */
    object IntentFactory {
        /**
         * A null source or buttonText is stored as null; initViews then reads an empty source and
         * keeps the default label.
         */
        fun buildIntent(
            context: Context,
            source: String?,
            buttonText: String?,
            inputUri: Uri,
            outputUri: Uri,
            aspectRatio: AspectRatio?,
            title: String?,
        ): Intent = Intent(context, CropActivity::class.java).apply {
            putExtra(EXTRA_SOURCE, source)
            putExtra(EXTRA_BUTTON_TEXT, buttonText)
            putExtra(EXTRA_INPUT_URI, inputUri)
            putExtra(EXTRA_OUTPUT_URI, outputUri)
        }
    }

    companion object {
        /**
         * DiyGetImageBridge.cropLauncher reads "input_uri" and "output_uri" by their literal
         * values, so renaming these keys breaks it.
         */
        const val EXTRA_SOURCE = "source"
        const val EXTRA_BUTTON_TEXT = "button_text"
        const val EXTRA_INPUT_URI = "input_uri"
        const val EXTRA_OUTPUT_URI = "output_uri"

        @JvmField
        val factory = IntentFactory

        /**
         * Passes null for the aspect ratio and the title.
         */
        fun newIntent(context: Context, source: String?, buttonText: String?, inputUri: Uri, outputUri: Uri): Intent =
            IntentFactory.buildIntent(context, source, buttonText, inputUri, outputUri, null, null)
    }
}
