/*
 * Shows a 3-column grid fed by the WallpaperViewModel's LiveData, loaded by FetchBgListJob started
 * in initListeners. A tap on the album entry checks or requests storage or media permissions
 * before opening the picker. A tap on a ready background shows a loading dialog and runs
 * SaveChoseBgImageJob. The crop result reaches onBgInputResult, which passes source, diy_type and
 * the image URI through ExtraStore, the same store initViews read its arguments from.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityDiyListBinding
import app.diy.chose.ChoseAlbumCallback
import app.diy.chose.ChoseAlbumResultJob
import app.diy.chose.ChoseBgAdapter
import app.diy.chose.FetchBgListJob
import app.diy.chose.ImagePickContract
import app.diy.chose.RefreshLambda
import app.diy.chose.AlwaysTrueLambda
import app.diy.chose.SaveChoseBgImageJob
import app.diy.chose.WallpaperViewModel
import app.events.hasPermissions
import app.support.AppUtils
import app.ui.BaseViewBindingActivity
import app.ui.OnItemClickListener
import app.util.StatusBarUtils
import app.util2.IntentUtils
import app.wallpaper.util.launchSafely
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity
import diy.support.DiyUtils
import extras.ExtraStore
import kotlinx.coroutines.launch
import reporting.Analytics
import ui.ads.InstructionsDialog
import ui.ads.LoadingDialogFragment

/**
 * The DIY background chooser: the album entry first, then the ready backgrounds of the chosen DIY
 * type. A picked album image is cropped first; a ready background is downloaded and used as it is.
 * Both go on to the make screen of the type (1 photo, 3 parallax, 4 gravity).
 */
class DiyChoseBgActivity : BaseViewBindingActivity<ActivityDiyListBinding>(), OnItemClickListener {

    /**
     * Used as the fragment tag of the dialogs shown from this screen.
     */
    val tag: String = "DiyChoseBgActivity"
    val viewModel by viewModels<WallpaperViewModel> { AppUtils.getRepository(this) }
    val adapter = ChoseBgAdapter()
    var source: String = ""
    var diyType: Int = 1
    /**
     * Set on each tap of a ready background; a new tap replaces the reference to the previous
     * dialog.
     */
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity is started. A null uri, as when the picker closes without a
     * choice, does nothing. The job runs in lifecycleScope and is cancelled with the activity.
     */
    val albumLauncher = registerForActivityResult(ImagePickContract()) { uri: Uri? ->
        if (uri != null) lifecycleScope.launch { ChoseAlbumResultJob(this@DiyChoseBgActivity, uri).run() }
    }

    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ActivityResultCallback<Map<String, Boolean>> { resultMap ->
            // An empty result counts as granted, and one refusal is enough to refuse.
            if (resultMap.values.all { it }) {
                albumLauncher.launchSafely("image/*")
                return@ActivityResultCallback
            }
            // InstructionsDialog reads these shared static fields, so all of them are set before
            // the new instance is shown.
            InstructionsDialog.title = getString(R.string.permission_error)
            InstructionsDialog.content = getString(R.string.permission_rational, getString(R.string.app_name))
            InstructionsDialog.negativeText = getString(R.string.dismiss)
            InstructionsDialog.positiveText = getString(R.string.settings)
            InstructionsDialog.cancelListener = AlwaysTrueLambda
            InstructionsDialog.clickListener = RefreshLambda(this)
            AppUtils.showDialogSafely(InstructionsDialog(), supportFragmentManager, tag)
        }
    )

    /** The crop screen answers with the cropped image as "output_uri"; without it nothing goes on. */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val output = result.data?.getParcelableExtra<Uri>("output_uri") ?: return@registerForActivityResult
            onBgInputResult(output)
        }
    }

    override fun inflateBinding(): ActivityDiyListBinding = ActivityDiyListBinding.inflate(layoutInflater)

    override fun initViews() {
        StatusBarUtils.adjustFakeStatusBar(this, binding.fakeStatusBar)
        // The caller stores its arguments in ExtraStore before starting this screen.
        source = ExtraStore.getString("source", "")
        // Defaults to 1, which onBgInputResult sends to the photo screen.
        diyType = ExtraStore.getInt("diy_type", 1)
        binding.toolbar.setTitle(R.string.diy_action_title)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerList.run {
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = this@DiyChoseBgActivity.adapter
        }
        // The adapter holds this activity as its listener until onDestroy clears it.
        adapter.clickListener = this
    }

    override fun initListeners() {
        // true hides the grid and shows the bar; false does the reverse.
        viewModel.loadingData.observe(this) {
            binding.recyclerList.visibility = if (it) View.GONE else View.VISIBLE
            binding.loadingBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.multiplesData.observe(this) {
            binding.loadingBar.visibility = View.GONE
            // When a new list arrives, the bar is hidden even if loadingData has not yet sent
            // false, and the adapter gets a fresh mutable copy.
            binding.recyclerList.visibility = View.VISIBLE
            adapter.submitList(it.toMutableList())
        }
        viewModel.messagesData.observe(this) { event ->
            if (!event.handled) {
                // Marked handled before showing. When LiveData re-delivers the last event to a new
                // observer, as after a configuration change, no second toast appears.
                event.handled = true
                event.content?.let { IntentUtils.showToast(this, it) }
            }
        }
        // The 4D backgrounds serve the parallax type; the others share the image backgrounds.
        lifecycleScope.launch { FetchBgListJob(viewModel, diyType).run() }
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        val item = adapter.getItem(position)
        if (item.viewType == 1) {
            // The album entry: Android 13+ asks for the media image permission.
            val permissions =
                if (Build.VERSION.SDK_INT < 33) DiyUtils.externalStoragePermissions else DiyUtils.mediaImagePermissions
            // With the permissions already held, the picker opens at once; otherwise the
            // permission result decides what happens next.
            if (hasPermissions(mContext, permissions)) {
                albumLauncher.launchSafely("image/*")
            } else {
                permissionsLauncher.launchSafely(permissions)
            }
            // Logged on every album tap, whether or not the picker opens.
            Analytics.logEvent("diy_background", "album_click", bundleOf("source" to source))
            return
        }
        // Items that are neither the album entry nor an ImageItem are ignored.
        val bg = item as? ImageItem ?: return
        loadingDialog = LoadingDialogFragment.create(getString(R.string.loading)).also {
            AppUtils.showDialogSafely(it, supportFragmentManager, tag)
        }
        lifecycleScope.launch {
            SaveChoseBgImageJob(bg, ChoseAlbumCallback(this@DiyChoseBgActivity), viewModel, mContext).run()
        }
        Analytics.logEvent("diy_background", "image_click", bundleOf("source" to source))
    }

    /** Opens the make screen of the DIY type with the chosen background. */
    fun onBgInputResult(uri: Uri) {
        // Example: diyType 3 opens DiyParallaxActivity, 4 opens DiyGravityActivity, and 1, 2 or
        // any other value opens DiyPhotoActivity.
        val target = when (diyType) {
            3 -> DiyParallaxActivity::class.java
            4 -> DiyGravityActivity::class.java
            else -> DiyPhotoActivity::class.java
        }
        // These are the same keys initViews reads, so the make screen gets source and type the way
        // this screen got them, plus input_uri.
        ExtraStore.put("source", source)
        ExtraStore.put("diy_type", diyType)
        ExtraStore.put("input_uri", uri)
        IntentUtils.startActivitySafely(this, Intent(this, target))
    }

    override fun onDestroy() {
        // Drops the adapter's reference to this activity before the activity goes away.
        adapter.clickListener = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
