/*
 * Shows a bottom-sheet dialog asking the user to confirm a coin unlock. `newInstance` puts the
 * checkout args in the arguments Bundle, and `onViewCreated` reads them back to fill the title and
 * balance and to wire the click handlers. `onResume` puts a native ad into `adLayout`: it attaches
 * one that is ready or starts a load. `PaymentResultListener` dismisses the dialog through
 * `postDismiss` whether its load succeeds or fails. When the view is destroyed, the ads are
 * released and `resultCode` is sent back as a fragment result.
 */
package coins.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ads.UnlockCoinCheckoutNative
import reporting.Analytics
import app.coins.ClickDispatcher
import app.coins.ClickHandler
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs
import com.valvobex.wallpaper.databinding.CoinsUnlockCheckoutFragmentBinding
import app.detail.ActionStateClickListener
import app.ads.events.AdEventReporter
import lucky.ClickDispatcher2
import ads3.AdRegistry
import remoteconfig.RemoteConfigDefaults
import app.runnable.TaskRunner
import app.ui.TransparentBottomSheetDialog
import app.support.autoCleared

class CoinsCheckoutFragment : TransparentBottomSheetDialog() {

    var binding: CoinsUnlockCheckoutFragmentBinding by autoCleared()
        private set

    /**
     * Sent as the fragment result in `onDestroyView`; it is 0 unless set before then.
     */
    var resultCode = 0

    var wallpaper: Wallpaper? = null

    var args: CoinsCheckoutArgs? = null

    /**
     * Held only as fields on this instance; unlike the args, they are not part of the arguments
     * Bundle.
     */
    var onConfirm: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null

    /**
     * Read once per instance when it is built; only the exact string "1" turns it on.
     */
    val showUnlockSuccess = RemoteConfigDefaults.getString("unlock_success_page") == "1"

    val hideRunnable = TaskRunner(this, 10)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoinsUnlockCheckoutFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        UnlockCoinCheckoutNative.release()
        AdRegistry.getByAlias("unlock_success_enter_i")?.destroy()
        // The caller's result listener receives `resultCode` under `TAG_RESULT_CODE` for the
        // request key `TAG_REQUEST_CODE`.
        setFragmentResult(TAG_REQUEST_CODE, bundleOf(TAG_RESULT_CODE to resultCode))
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val adLayout = binding.adLayout
        // Skips the ad when the layout already has a child, so it is not attached again on each
        // resume. If no ad is ready, `AdContainerListener` attaches it after loading, but only if
        // the fragment is still added and resumed.
        if (adLayout.childCount <= 0) {
            val ad = UnlockCoinCheckoutNative
            if (ad.isReady()) {
                ad.attachAd(viewLifecycleOwner.lifecycle, adLayout)
            } else {
                ad.loadAd(AdContainerListener(this, adLayout))
                ad.show(requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = arguments?.getParcelable(ARGUMENTS_ARGS)
        wallpaper = args?.wallpaper
        dialog?.apply {
            setOnShowListener { onConfirm?.invoke() }
            // This listener is set on the dialog, so it forwards to the fragment's own `onDismiss`
            // first and then runs the cancel callback.
            setOnDismissListener {
                this@CoinsCheckoutFragment.onDismiss(it)
                onCancel?.invoke()
            }
        }
        binding.apply {
            // A missing amount shows as 0, and a missing balance leaves the text empty.
            titleTV.text = getString(R.string.unlock_checkout, args?.amount ?: 0)
            coinsBalanceTV.text = args?.balance?.toString().orEmpty()
            cancelTV.setOnClickListener(ActionStateClickListener(this@CoinsCheckoutFragment, 11))
            ivLuckyAction.setOnClickListener(ClickDispatcher2(this@CoinsCheckoutFragment, 12))
            okTV.setOnClickListener(ClickDispatcher(this@CoinsCheckoutFragment, 15))
            coinsEntryLayout.setOnClickListener(ClickHandler(this@CoinsCheckoutFragment, 13))
            outsideView.setOnClickListener(lucky.ClickDispatcher(this@CoinsCheckoutFragment, 13))
        }
        // Logs `Bundle.EMPTY` when the args or their extra bundle are absent.
        Analytics.logEvent("coin_checkout_dialog", "show", args?.extraBundle ?: Bundle.EMPTY)
    }

    inner class PaymentResultListener : AdEventReporter() {
        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
            postDismiss(this@CoinsCheckoutFragment)
        }

        override fun reportLoaded(oid: String) {
            postDismiss(this@CoinsCheckoutFragment)
        }
    }

    companion object Factory {
        private const val ARGUMENTS_ARGS = "arguments_args"
        private const val TAG_REQUEST_CODE = "coin_check_requestCode"
        private const val TAG_RESULT_CODE = "coin_check_resultCode"

        @JvmStatic
        fun postDismiss(fragment: CoinsCheckoutFragment) {
            if (fragment.isAdded) {
                // The `isAdded` check keeps `binding` from being read after the fragment leaves.
                // Posting with a zero delay runs `hideRunnable` on a later pass of the view's
                // message queue, not inside the ad callback.
                fragment.binding.okTV.postDelayed(fragment.hideRunnable, 0)
            }
        }

        /**
         * Only the args are stored in the Bundle; both callbacks default to null.
         */
        fun newInstance(
            newArgs: CoinsCheckoutArgs,
            onConfirm: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): CoinsCheckoutFragment {
            return CoinsCheckoutFragment().apply {
                arguments = bundleOf(ARGUMENTS_ARGS to newArgs)
                this.onConfirm = onConfirm
                this.onCancel = onCancel
            }
        }
    }
}
