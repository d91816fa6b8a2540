/*
 * Displays a bottom sheet with the coin balance from its arguments, a like button and several
 * action buttons. onViewCreated reads the arguments that newInstance stored, fills the views,
 * wires click listeners and observes the shared activity view model. Each onResume fills the ad
 * container with a native ad: it attaches one that is ready, or otherwise starts a load that
 * AdAttachCallback attaches later. When the view is destroyed, the ad is released and closeAction
 * is posted as the fragment result.
 */
package coins.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import app.ads.UnlockCoinNotEnoughNative
import app.ads.WallpaperLikeRewardPlacement
import reporting.Analytics
import app.arch.EventObserver
import app.coins.ActionLayoutClickListener
import app.coins.ClickHandler
import app.detail.ActionStateClickListener
import app.detail.DetailEventsViewModel
import appflow.AppFlowUtils
import app.navigation.NavigationHelper
import app.rateus.RateUsShowListener
import app.support.AppUtils
import app.ui.TransparentBottomSheetDialog
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.valvobex.wallpaper.databinding.CoinsNotEnoughFragmentBinding
import lucky.ClickDispatcher
import lucky.ClickDispatcher2
import lucky.SwitchedObserver

class CoinsNotEnoughFragment : TransparentBottomSheetDialog() {

    /**
     * Set only in onViewCreated; it stays null until then, and also when the arguments lack the
     * parcelable.
     */
    var args: CoinsNotEnoughArgs? = null
        private set
    var wallpaper: Wallpaper? = null
    var onUnlockCallback: (() -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null
    /**
     * Assigned in onCreateView, so the lifecycle methods below that read it run after it exists.
     */
    var binding: CoinsNotEnoughFragmentBinding by AppUtils.autoCleared(this)
        private set
    val viewModel: DetailEventsViewModel by activityViewModels()
    /**
     * Public and mutable, so the value it holds when the view is destroyed is the one listeners
     * receive.
     */
    var closeAction: String = "coins_not_enough_close"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoinsNotEnoughFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        UnlockCoinNotEnoughNative.release()
        // Sent on every view destruction, however the sheet was closed.
        setFragmentResult(
            "coins_not_enough_request",
            bundleOf("coins_not_enough_result" to closeAction)
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Dismisses and returns early, so no ad is attached or loaded on this resume.
        if (NavigationHelper.shouldDismiss()) {
            AppUtils.dismissSafely(this)
            return
        }
        binding.unlockAllTV.isVisible = false
        // Repeated resumes would otherwise stack a second ad into a container that already holds
        // one.
        if (binding.adLayout.childCount <= 0) {
            val nativePlacement = UnlockCoinNotEnoughNative
            if (nativePlacement.isReady()) {
                nativePlacement.attachAd(viewLifecycleOwner.lifecycle, binding.adLayout)
            } else {
                nativePlacement.loadAd(AdAttachCallback(this, binding.adLayout))
                nativePlacement.show(requireActivity())
            }
        }
        WallpaperLikeRewardPlacement.instance.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one newInstance puts in the bundle.
        val args = arguments?.getParcelable<CoinsNotEnoughArgs>("arguments_args")
        this.args = args
        this.wallpaper = args?.wallpaper
        // Falls back to empty text when args or balance is null.
        binding.coinsBalanceTV.text = args?.balance?.toString() ?: ""
        dialog?.setOnShowListener(RateUsShowListener(this, 1))
        dialog?.setOnDismissListener(DismissListener(this))
        // The like button shows only when the flag is on and likedState is exactly 0; a null
        // wallpaper gives null, which is not 0, so the button is hidden while bindLikedState still
        // gets 0.
        val isLikeEnable = (AppFlowUtils.isEnabled("unlock_like_button") &&
                wallpaper?.state?.likedState == 0)
        AppFlowUtils.bindLikedState(binding.ivLikeWallpaper, wallpaper?.state?.likedState ?: 0)
        binding.ivLikeWallpaper.isVisible = isLikeEnable
        // Uses the dp_10 margin when the like button is visible next to unlockAllTV, otherwise
        // dp_20.
        val endMargin = if (isLikeEnable) {
            resources.getDimensionPixelSize(R.dimen.dp_10)
        } else {
            resources.getDimensionPixelSize(R.dimen.dp_20)
        }
        binding.unlockAllTV.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            rightMargin = endMargin
        }
        binding.ivLikeWallpaper.setOnClickListener(ClickDispatcher2(this, 13))

        binding.coinsEntryLayout.setOnClickListener(app.coins.ClickDispatcher(this, 16))
        // These three views all pass 14, but each goes through a different listener class.
        binding.ivLuckyAction.setOnClickListener(ClickHandler(this, 14))
        binding.unlockAllTV.setOnClickListener(ClickDispatcher(this, 14))
        binding.getCoinsTV.setOnClickListener(ActionLayoutClickListener(this, 14))

        binding.outsideView.setOnClickListener(ActionStateClickListener(this, 12))
        // Liked-state events from the activity-scoped view model rebind the icon only while this
        // view exists.
        viewModel.countEventLive.observe(viewLifecycleOwner, EventObserver(LikedStateObserver(this)))
        viewModel.coinsBalanceLive.observe(viewLifecycleOwner, SwitchedObserver(this, 13))
        // Bundle.EMPTY stands in when there are no args or no extra bundle.
        Analytics.logEvent("coin_not_enough_dialog", "show", args?.extraBundle ?: Bundle.EMPTY)
    }

    companion object {
        fun newInstance(
            newArgs: CoinsNotEnoughArgs,
            onUnlockCallback: (() -> Unit)?,
            onCloseCallback: (() -> Unit)?
        ): CoinsNotEnoughFragment {
            return CoinsNotEnoughFragment().apply {
                this.onUnlockCallback = onUnlockCallback
                this.onCloseCallback = onCloseCallback
                // Only the args go into the arguments bundle; both callbacks are plain fields.
                arguments = bundleOf("arguments_args" to newArgs)
            }
        }
    }
}
