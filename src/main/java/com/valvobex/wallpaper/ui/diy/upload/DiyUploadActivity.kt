/*
 * Collects a name and description for a DIY wallpaper and uploads it through the view model. Each
 * text field pushes its text into the view model and rechecks the save button, which is enabled
 * only when both are non-empty. On open, the wallpaper is bound to the preview and an instructions
 * dialog is shown, configured through its companion's fields before the instance is created.
 * Leaving by back applies the wallpaper through DiyUtils and finishes. Both analytics events share
 * a bundle carrying source "diy" and a type label.
 */
package com.valvobex.wallpaper.ui.diy.upload

import reporting.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import app.ui.BaseViewBindingActivity
import androidx.core.os.bundleOf
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import app.databinding.DiyEditorBinding
import diy.support.DiyUtils
import upload.DiyUploadViewModel
import upload.FinishActivityAction
import upload.UploadCancelHandler
import upload.UploadClickHandler
import upload.UploadResultHandler
import app.util.trackEvent
import extras.ExtraStore
import app.support.AppUtils
import ui.ads.InstructionsDialog
import app.util.StatusBarUtils

class DiyUploadActivity : BaseViewBindingActivity<DiyEditorBinding>() {

    /**
     * The view model is built by the factory from AppUtils.getRepository instead of the default
     * constructor.
     */
    val viewModel: DiyUploadViewModel by viewModels { AppUtils.getRepository(this) }
    private lateinit var diyWallpaper: DiyWallpaper

    var helper: ui.ads.LoadingDialogFragment? = null

    override fun inflateBinding(): DiyEditorBinding {
        return DiyEditorBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        StatusBarUtils.adjustFakeStatusBar(this, binding.fakeStatusBar)
        ExtraStore.getString("source", "")
        ExtraStore.getInt("diy_type", 1)
        // A missing or null stored value falls back to an empty wallpaper.
        diyWallpaper = ExtraStore.getValue("diy_wallpaper") as DiyWallpaper? ?: emptyDiyWallpaper()

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.saveButton.setOnClickListener {
            // The upload reads the name and description the text watchers have already copied into
            // the view model.
            viewModel.uploadDiyWallpaper(UploadResultHandler(this))
        }

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, which keeps the save button disabled.
                viewModel.name = s?.toString().orEmpty()
                updateUploadButton()
            }
        })

        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.description = s?.toString().orEmpty()
                updateUploadButton()
            }
        })

        // Sets the initial button state from whatever the view model holds before any typing.
        updateUploadButton()
        binding.previewLayout.bind(lifecycle, diyWallpaper)

        // The instruction dialog reads its texts and callbacks from its companion
        InstructionsDialog.apply {
            title = getString(R.string.upload_instruction_title)
            content = ""
            negativeText = getString(R.string.upload_instruction_negative)
            positiveText = getString(R.string.upload_instruction_positive)
            cancelListener = UploadCancelHandler(this@DiyUploadActivity)
            clickListener = UploadClickHandler(this@DiyUploadActivity)
            dismissListener = FinishActivityAction(this@DiyUploadActivity)
        }
        // The tag passed to showDialogSafely identifies the dialog in the fragment manager.
        AppUtils.showDialogSafely(InstructionsDialog(), supportFragmentManager, "DiyUploadActivity")
        Analytics.logEvent("upload_intro", "show", buildAnalyticsBundle())
    }

    override fun initListeners() {
        Analytics.logEvent("upload", "show", buildAnalyticsBundle())
        // Given to the view model only here, after initViews has assigned it.
        viewModel.wallpaper = diyWallpaper

        viewModel.loadingLive.observe(this) { }
    }

    private fun updateUploadButton() {
        // Both fields are required. For example, a name "Sky" with an empty description leaves the
        // button disabled.
        binding.saveButton.isEnabled = viewModel.name.isNotEmpty()
                && viewModel.description.isNotEmpty()
    }

    fun applyAndFinish() {
        // The wallpaper is started before finish, so it is applied even as the screen closes.
        DiyUtils.startDiyWallpaper(this, diyWallpaper)
        finish()
    }

    fun buildAnalyticsBundle(): Bundle {
        val bundle = bundleOf("source" to "diy")
        // Maps the type computed by DiyUtils to a label, e.g. 2 to "video", and anything outside 1
        // to 4 to "unknown".
        val value = when (DiyUtils.wallpaperType(diyWallpaper)) {
            1 -> "photo"
            2 -> "video"
            3 -> "4d"
            4 -> "gravity"
            else -> "unknown"
        }
        bundle.putString("type", value)
        return bundle
    }

    override fun onResume() {
        super.onResume()
        DiyUtils.clearActivityAds(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After super, "close" is tracked and the wallpaper is still applied through
        // applyAndFinish, so backing out does not discard it.
        trackEvent("upload", "close")
        applyAndFinish()
    }
}
