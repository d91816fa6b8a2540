/*
 * Shows a bottom sheet for applying the DiyWallpaper passed in its arguments to the home screen,
 * the lock screen, or both. Button clicks go to DiyApplyViewModel, which replies through one-shot
 * events. A live wallpaper event either counts as done at once, when the matching service is
 * already the live wallpaper, or opens the system live wallpaper picker, whose result comes back
 * through handleResult. Static results arrive as setResultEvent. Both paths end in finishApply,
 * which dismisses the sheet, while onResume places a native ad in adFrame.
 */
package ui.diy.apply

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ads.SetAsNativePlacement
import app.ads.SetSuccessEnterAd
import app.arch.EventObserver
import app.support.autoCleared
import app.support.dismissSafely
import app.navigation.NavigationHelper
import app.ui.ExpandedBottomSheetFragment
import app.util2.IntentUtils
import app.wallpaper.util.launchSafely
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import app.databinding.DialogApplyDiyWallapeprBinding
import settings.WallpaperSettings

class ApplyDiyDialog : ExpandedBottomSheetFragment() {

    companion object {
        /**
         * Bundle key that onViewCreated reads the DiyWallpaper from.
         */
        private const val REQUEST_ARGUMENTS = "arguments_args"
    }

    /**
     * Assigned in onCreateView and read by every later view callback, so it must not be used
     * before onCreateView runs.
     */
    private var binding by autoCleared<DialogApplyDiyWallapeprBinding>()

    val viewModel by viewModels<DiyApplyViewModel>()

    private var wallpaper: DiyWallpaper? = null

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started; every picker result code goes to handleResult.
     */
    private val setWallpaperLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleResult(result.resultCode)
    }

    /**
     * Marks an apply whose settings still need saving; finishApply clears it, so
     * WallpaperSettings.save runs at most once for each pending apply.
     */
    private var applyPending = false

    /**
     * The sheet is dismissed whatever the outcome; saving needs both the pending flag and success,
     * so pending=true with success=false clears the flag without saving.
     */
    private fun finishApply(success: Boolean) {
        if (applyPending) {
            if (success)
                WallpaperSettings.save(requireContext().applicationContext)
            applyPending = false
        }

        dismissSafely()
    }

    /**
     * Only RESULT_OK counts as success; any other code, such as RESULT_CANCELED when the user
     * leaves the picker, dismisses the sheet without a toast.
     */
    fun handleResult(resultCode: Int) {
        val isSuccess = Activity.RESULT_OK == resultCode
        finishApply(isSuccess)
        if (isSuccess)
            Toast.makeText(requireContext().applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogApplyDiyWallapeprBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        SetAsNativePlacement.instance.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The ad is skipped while NavigationHelper reports navigation, and when adFrame already
        // has a child, so returning from the picker does not bind it again.
        if (!NavigationHelper.isNavigating()) {
            if (binding.adFrame.childCount <= 0) {
                if (SetAsNativePlacement.instance.isReady()) {
                    bindAd()
                } else {
                    // When the ad is not ready, the listener calls bindAd once it loads, which
                    // happens only while this dialog is added and resumed.
                    SetAsNativePlacement.instance.setAdListener(ApplyAdListener(this))
                    SetAsNativePlacement.instance.show(requireActivity())
                }
            }
        }
        // Runs on every resume, whether or not the native ad was requested.
        SetSuccessEnterAd.instance.show(requireActivity())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the background of the container that holds the sheet's view.
        val parentView = view.parent as View
        parentView.setBackgroundColor(Color.TRANSPARENT)

        val wp = arguments?.getParcelable<DiyWallpaper>(REQUEST_ARGUMENTS)
        wallpaper = wp
        viewModel.apply {
            diyWallpaper = wp
        }

        // Video, parallax and gravity wallpapers offer only the home screen option, and so does
        // any device below API 24, where WallpaperManager has no separate lock screen flag.
        val hideButtons = wp is DiyVideoWallpaper || wp is DiyParallaxWallpaper || wp is DiyGravityWallpaper || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        if (hideButtons) {
            binding.setAsScreenlockDivider.isVisible = false
            binding.setAsScreenlockTV.isVisible = false
            binding.setAsBothDivider.isVisible = false
            binding.setAsBothTV.isVisible = false
        }

        binding.setAsWallpaperTV.setOnClickListener { viewModel.setAsWallpaper(requireContext()) }
        binding.setAsScreenlockTV.setOnClickListener { viewModel.setAsScreenlock(requireContext()) }
        binding.setAsBothTV.setOnClickListener { viewModel.setAsBoth(requireContext()) }

        // An active video service counts as success at once; otherwise the picker opens with that
        // service preselected and reports back through setWallpaperLauncher.
        viewModel.videoWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            val isLiveVideoActive = IntentUtils.isCurrentWallpaperLive(requireActivity(), VideoWallpaperService::class.java)
            if (isLiveVideoActive) {
                handleResult(Activity.RESULT_OK)
            } else {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    val componentName = ComponentName(requireContext().applicationContext, VideoWallpaperService::class.java)
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                }
                setWallpaperLauncher.launchSafely(intent)
            }
        })
        viewModel.gravityWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            val isLiveVideoActive = IntentUtils.isCurrentWallpaperLive(requireActivity(), GravityWallpaperService::class.java)
            if (isLiveVideoActive) {
                // Set before handleResult so that finishApply sees a pending apply and saves
                // WallpaperSettings.
                applyPending = true
                handleResult(Activity.RESULT_OK)
            } else {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    val componentName = ComponentName(requireContext().applicationContext, GravityWallpaperService::class.java)
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                }
                setWallpaperLauncher.launchSafely(intent)
                // The picker result arrives later through the launcher callback, so setting the
                // flag after launching still happens before finishApply reads it.
                applyPending = true
            }
        })
        viewModel.parallaxWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            val isLiveVideoActive = IntentUtils.isCurrentWallpaperLive(requireActivity(), ParallaxWallpaperService::class.java)
            if (isLiveVideoActive) {
                handleResult(Activity.RESULT_OK)
            } else {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    val componentName = ComponentName(requireContext().applicationContext, ParallaxWallpaperService::class.java)
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                }
                setWallpaperLauncher.launchSafely(intent)
            }
        })

        // The buttons use isInvisible, so they keep their space and the sheet does not resize
        // while loading; buttons that hideButtons already removed stay gone.
        viewModel.loadingEvent.observe(viewLifecycleOwner, EventObserver {
            binding.progressBar.isVisible = true
            binding.setAsWallpaperTV.isInvisible = true
            if (!hideButtons) {
                binding.setAsScreenlockDivider.isInvisible = true
                binding.setAsScreenlockTV.isInvisible = true
                binding.setAsBothDivider.isInvisible = true
                binding.setAsBothTV.isInvisible = true
            }
        })

        // The toast appears only when the result asks for one; finishApply has already requested
        // dismissal before the progress bar is hidden.
        viewModel.setResultEvent.observe(viewLifecycleOwner, EventObserver { result ->
            val success = result.success
            finishApply(success)
            if (result.showToast) {
                val (title, _) = if (success) {
                    R.string.wallpaper_set_success_msg to true
                } else {
                    R.string.wallpaper_set_error_msg to false
                }
                Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
            }
            binding.progressBar.isVisible = false
        })

    }

    /**
     * Called from onResume or from ApplyAdListener; the ad is tied to the view lifecycle, not to
     * the fragment's lifecycle.
     */
    fun bindAd() {
        SetAsNativePlacement.instance.attachAd(viewLifecycleOwner.lifecycle, binding.adFrame)
    }

}
