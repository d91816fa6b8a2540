/*
 * Shows a bottom sheet of "set as" choices for one wallpaper passed in through its arguments, and
 * turns the user's choice into a single true/false fragment result. Clicks go to the view model,
 * which answers through LiveData events. A finished set result arrives as its own event. Each live
 * type either counts as done at once, when its service is already the current live wallpaper, or
 * opens the system live wallpaper picker, whose answer comes back through an activity result
 * launcher. The set-result event and onSetResult both end in finishWithResult, which records the
 * outcome, posts the "set_as_request" result and dismisses the sheet. For non-premium users a
 * native ad is attached on resume and released with the view.
 */
package app.setas

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.ads.SetAsNativePlacement
import app.ads.SetSuccessEnterAd
import app.events.logSetAs as reportSetAs
import app.arch.EventObserver
import wallpaper.config.ConfigHolder
import app.wallpaper.ui.ActivityResultHandler
import app.databinding.WallpaperSetAsFragmentBinding
import remoteconfig.RemoteConfigDefaults
import settings.WallpaperSettings
import premium.isPremium
import app.ui.ExpandedBottomSheetFragment
import app.util.BooleanPrefProvider
import app.util.SpUtils
import app.support.autoCleared
import app.support.dismissSafely
import app.support.getViewModelFactory
import app.util2.IntentUtils
import app.wallpaper.util.launchSafely
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.animwallpaper.AnimWallpaperService
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs

class WallpaperSetAsFragment : ExpandedBottomSheetFragment() {
    companion object {
        /**
         * Stores the args under "arguments_args", the key onViewCreated reads them back from.
         */
        fun newInstance(args: WallpaperArgs): WallpaperSetAsFragment {
            return WallpaperSetAsFragment().apply {
                arguments = bundleOf("arguments_args" to args)
            }
        }
    }
    val viewModel by viewModels<WallpaperSetAsViewModel> { getViewModelFactory() }
    /**
     * Assigned in onCreateView; every read below happens in view-lifecycle callbacks or in
     * observers bound to viewLifecycleOwner.
     */
    private var binding by autoCleared<WallpaperSetAsFragmentBinding>()
    /**
     * Set only by the gravity branch. On a successful finish it makes finishWithResult save
     * WallpaperSettings, and it is cleared on either outcome, so a cancelled picker leaves nothing
     * saved.
     */
    private var pendingLiveWallpaper = false
    
    /**
     * Shared by the video, parallax and gravity pickers; their result code goes straight to
     * onSetResult.
     */
    private val liveWallpaperLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSetResult(result.resultCode)
    }
    /**
     * The anim picker's result is handed to a new ActivityResultHandler built with this fragment
     * and 1, not to onSetResult.
     */
    private val animWallpaperLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ActivityResultHandler(this, 1).onActivityResult(result)
    }

    /**
     * Both stay null when the arguments hold no WallpaperArgs; null wallpaper is still passed on
     * to the view model and the report call.
     */
    private var wallpaperArgs: WallpaperArgs? = null
    private var wallpaper: Wallpaper? = null

    /**
     * Read once, when the fragment is constructed; only the exact string "1" turns it on.
     */
    private val showSuccessPage = RemoteConfigDefaults.getString("set_success_page") == "1"
    private var source: String = ""

    /**
     * Order matters here. The gravity settings are saved before the flag is cleared, and the
     * outcome is recorded in the view model before the result bundle is built. On success the rate
     * dialog takes precedence. If "rate_dialog_shown" is false and "set_as_rate_dialog" is "1",
     * subsequent_page becomes "show_set_rate_dialog" even when showSuccessPage is on. Otherwise
     * showSuccessPage gives "show_set_wallpaper_success", and with neither, no subsequent_page key
     * is added. On failure the bundle carries only set_as_result = false.
     */
    private fun finishWithResult(result: Boolean) {
        if (pendingLiveWallpaper) {
            if (result) {
                WallpaperSettings.save(requireContext().applicationContext)
            }
            pendingLiveWallpaper = false
        }
        if (result) {
            viewModel.markSetSuccess(wallpaper)
        } else {
            viewModel.markSetCancelled(wallpaper)
        }
        val data = bundleOf("set_as_result" to result)
        if (result) {
            val rateDialogShownSp =
                BooleanPrefProvider("rate_dialog_shown", false)
            // Preferences are treated as "not shown" until SpUtils is initialised
            val rateDialogShown = if (SpUtils.prefs == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
                false
            } else {
                rateDialogShownSp()
            }
            if (!rateDialogShown &&
                RemoteConfigDefaults.getString("set_as_rate_dialog") == "1"
            ) {
                data.putString("subsequent_page", "show_set_rate_dialog")
            } else if (showSuccessPage) {
                data.putString("subsequent_page", "show_set_wallpaper_success")
            }
        }
        // The result is posted before the sheet is dismissed.
        setFragmentResult("set_as_request", data)
        dismissSafely()
    }

    /**
     * Any code other than RESULT_OK counts as failure, so a cancelled picker finishes with false.
     * The success toast appears only when no success page will follow, and the report is sent on
     * both outcomes.
     */
    fun onSetResult(resultCode: Int) {
        val result = resultCode == Activity.RESULT_OK
        finishWithResult(result)
        if (result && !showSuccessPage) {
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            ).show()
        }
        // The target is always reported as "both", whichever option led here.
        reportSetAs(
            wallpaper,
            viewModel.sourceTag,
            "both",
            if (result) "ok" else "fail"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.wallpaper_set_as_fragment, container, false)
        binding = WallpaperSetAsFragmentBinding.bind(view)
        return binding.root
    }

    /**
     * The placement is released before the view is torn down, alongside the binding it was
     * attached to.
     */
    override fun onDestroyView() {
        SetAsNativePlacement.instance.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The childCount check stops a second ad being attached on every resume once one is
        // showing. If the ad isn't ready, ResumeAdCallback attaches it later when it loads. This
        // branch runs only while the user is not premium.
        if (!isPremium()) {
            val adFrame = binding.adFrame
            if (adFrame.childCount <= 0) {
                if (SetAsNativePlacement.instance.isReady()) {
                    loadAd()
                } else {
                    SetAsNativePlacement.instance.setAdListener(ResumeAdCallback(this))
                    SetAsNativePlacement.instance.show(requireActivity())
                }
            }
        }
        // Shown on every resume, independent of premium status and of the native ad above.
        SetSuccessEnterAd.instance.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        wallpaperArgs = arguments?.getParcelable("arguments_args")
        source = wallpaperArgs?.source.orEmpty()
        wallpaper = wallpaperArgs?.wallpaper
        // The view model gets the source and wallpaper here, before any click handler below can
        // call it.
        viewModel.sourceTag = source
        viewModel.wallpaper = wallpaper

        // Live wallpapers and old systems only offer the plain "set as wallpaper" option
        val hideOptions = wallpaper is VideoWallpaper ||
            wallpaper is ParallaxWallpaper ||
            wallpaper is GravityWallpaper ||
            wallpaper is AnimWallpaper ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        // Hiding these leaves only setAsWallpaperTV, the home-screen option.
        if (hideOptions) {
            binding.setAsScreenlockDivider.visibility = View.GONE
            binding.setAsScreenlockTV.visibility = View.GONE
            binding.setAsBothDivider.visibility = View.GONE
            binding.setAsBothTV.visibility = View.GONE
        }
        // Each option only asks the view model to act; the outcome returns through one of the
        // observers below.
        binding.setAsScreenlockTV.setOnClickListener {
            viewModel.lockScreen(requireContext())
        }
        binding.setAsBothTV.setOnClickListener {
            viewModel.bothScreens(requireContext())
        }
        binding.setAsWallpaperTV.setOnClickListener {
            viewModel.homeScreen(requireContext())
        }

        // If VideoWallpaperService is already the live wallpaper, the set counts as done without
        // opening the picker. Otherwise the system picker opens with that service preselected, and
        // liveWallpaperLauncher passes its result to onSetResult.
        viewModel.wallpaperResultLive.observe(viewLifecycleOwner, EventObserver {
            if (IntentUtils.isCurrentWallpaperLive(requireActivity(), VideoWallpaperService::class.java)) {
                onSetResult(Activity.RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    VideoWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
                }
                liveWallpaperLauncher.launchSafely(intent)
            }
        })
        // Same flow as the video case, for ParallaxWallpaperService.
        viewModel.parallaxResultLive.observe(viewLifecycleOwner, EventObserver {
            if (IntentUtils.isCurrentWallpaperLive(requireActivity(), ParallaxWallpaperService::class.java)) {
                onSetResult(Activity.RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    ParallaxWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
                }
                liveWallpaperLauncher.launchSafely(intent)
            }
        })
        // Same flow as the video case, except that pendingLiveWallpaper is raised so that
        // finishWithResult saves WallpaperSettings on success. In the picker branch the flag only
        // has to be set by the time the picker's result reaches onSetResult.
        viewModel.gravityResultLive.observe(viewLifecycleOwner, EventObserver {
            if (IntentUtils.isCurrentWallpaperLive(requireActivity(), GravityWallpaperService::class.java)) {
                pendingLiveWallpaper = true
                onSetResult(Activity.RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    GravityWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
                }
                liveWallpaperLauncher.launchSafely(intent)
                pendingLiveWallpaper = true
            }
        })
        viewModel.animResultLive.observe(viewLifecycleOwner, EventObserver {
            if (IntentUtils.isCurrentWallpaperLive(requireActivity(), AnimWallpaperService::class.java)) {
                // The service is already running: its config is saved here. After the picker, the
                // animWallpaperLauncher callback saves it when the user confirms.
                ConfigHolder.save(requireContext().applicationContext)
                onSetResult(Activity.RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    AnimWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
                }
                // Uses the anim launcher, so this picker's result goes through
                // ActivityResultHandler instead of onSetResult.
                animWallpaperLauncher.launchSafely(intent)
            }
        })
        // While the set is in progress, the options are made INVISIBLE only when they were shown.
        // Options already GONE stay GONE and take no layout space.
        viewModel.progressResultLive.observe(viewLifecycleOwner, EventObserver {
            binding.progressBar.visibility = View.VISIBLE
            binding.touchView.visibility = View.INVISIBLE
            if (!hideOptions) {
                binding.setAsScreenlockDivider.visibility = View.INVISIBLE
                binding.setAsScreenlockTV.visibility = View.INVISIBLE
                binding.setAsBothDivider.visibility = View.INVISIBLE
                binding.setAsBothTV.visibility = View.INVISIBLE
            }
        })
        // The sheet finishes first; the toast is shown only when the event asks for it, with the
        // error text on failure.
        viewModel.setAsResultLive.observe(viewLifecycleOwner, EventObserver { result ->
            finishWithResult(result.success)
            if (result.showToast) {
                Toast.makeText(
                    context,
                    if (result.success) R.string.wallpaper_set_success_msg
                    else R.string.wallpaper_set_error_msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
            binding.progressBar.visibility = View.GONE
        })
    }

    /**
     * Called from onResume when the placement is ready, and from ResumeAdCallback once it loads.
     * The ad is tied to the view lifecycle and shown in adFrame.
     */
    fun loadAd() {
        SetAsNativePlacement.instance.attachAd(viewLifecycleOwner.lifecycle, binding.adFrame)
    }
}
