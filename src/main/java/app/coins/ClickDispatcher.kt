/*
 * Routes clicks from many screens through one listener: the constructor's integer picks a branch,
 * and that branch casts the stored target to the type it expects and calls into it. A kind that
 * does not match its target's type fails with a ClassCastException at click time, and any kind
 * outside 0 to 17 is treated as an empty-page layout. Several branches also log an analytics event
 * with a bundle taken from the target's arguments.
 */
package app.coins

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import ads3.AdRegistry
import app.ads.UnlockSuccessEnterInterstitial
import reporting.Analytics
import app.arch.Event
import app.detail.MysteryDetailFragment2
import app.navigation.NavigationHelper
import app.support.AppUtils
import app.ui.detail.GravityDetailFragment
import app.ui.detail.PhotoDetailFragment
import app.util.ScreenUtils
import app.events.hideView
import app.events.logCoinTaskClick
import app.events.showView
import coins.checkout.CoinsCheckoutFragment
import coins.checkout.CoinsNotEnoughFragment
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView
import com.valvobex.wallpaper.ui.unlock.UnlockCompleteActivity
import com.valvobex.wallpaper.ui.views.EmptyPageLayout
import lucky.LuckyAwardDialog
import ui.diy.apply.ApplyDiyDialog
import viewholder.NativeAdHolder

/** Shared click listener; [kind] selects which handler of [target] runs. */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Each click re-reads the target's current state, so values such as args or binding are those
     * present when the user taps, not when the listener was built.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as WatchMoreDialogFragment
                // Set before dismissing so that WatchMoreDialogFragment's onDestroyView, which
                // publishes resultCode as a fragment result, reports RESULT_OK instead of the
                // default RESULT_CANCELED.
                fragment.resultCode = Activity.RESULT_OK
                val args = fragment.args
                // With no args the analytics event is skipped, but the dialog is still dismissed.
                if (args != null) {
                    val extra = com.facebook.appevents.i_2.c(args.total, args.extraBundle, 2)
                    extra.putString("source", args.source)
                    extra.putString("type", args.type.toString())
                    extra.putString("cnt", args.count.toString())
                    // Same extras as the dialog's show event, so show and ok_click can be compared
                    // by source, type and count.
                    Analytics.logEvent("more_coin_reward_dialog", "ok_click", extra)
                }
                AppUtils.dismissSafely(fragment)
            }
            1 -> {
                val dialog = target as LuckyAwardDialog
                // The dialog is dismissed before the again callback runs; a null callback only
                // dismisses.
                AppUtils.dismissSafely(dialog)
                dialog.onAgainClick?.accept(1)
            }
            2 -> {
                val holder = target as NativeAdHolder
                val viewModel = holder.nativeAd
                if (viewModel != null) {
                    viewModel.luckySpinEventData.value = Event(Unit)
                    // A null balance is logged as 0.
                    logCoinTaskClick(viewModel.reportSource, 400, viewModel.coinsBalance.value ?: 0, null)
                }
            }
            3 -> (target as MysteryDetailFragment2).viewModel.notifyUnlock()
            4 -> {
                val activity = target as WallpaperDetailActivity
                activity.binding.guideLayout.visibility = View.GONE
                activity.binding.guideMask.visibility = View.GONE
            }
            5 -> {
                val activity = target as WallpaperDetailTestActivity
                activity.binding.guideLayout.visibility = View.GONE
                activity.binding.guideMask.visibility = View.GONE
                // Unlike kind 4, this variant also sets the preview card to 2 dp elevation.
                activity.binding.previewCard.cardElevation = ScreenUtils.dpToPx(2)
            }
            6 -> (target as GravityDetailFragment).viewModel.notifyUnlock()
            7 -> (target as PhotoDetailFragment).actionHelper().onAction()
            8 -> (target as MysteryWallpaperView).clickAction?.invoke()
            9 -> {
                val dialog = target as ApplyDiyDialog
                val viewModel = dialog.viewModel
                val context = dialog.requireContext()
                viewModel.loadingEvent.value = Event(Unit)
                // API 24 and above take the setHeightOsWallpaper path and older versions fall back
                // to setWallpaper, both after the loading event is posted.
                if (Build.VERSION.SDK_INT >= 24) {
                    viewModel.setHeightOsWallpaper(context, 2)
                } else {
                    viewModel.setWallpaper(context)
                }
            }
            10 -> {
                val activity = target as DiyCompleteActivity
                activity.shareAndFinish()
                // Logged after shareAndFinish, using the activity's extra bundle.
                Analytics.logEvent("diy_result", "back_click", activity.analyticsBundle)
            }
            11 -> {
                val activity = target as CropActivity
                val overlay = activity.pathOverlayView
                // A completed path is cleared; otherwise the path is cleared only when draw mode is
                // off, so a path still being drawn is kept.
                if (overlay.pathCompleted) {
                    overlay.clearCropPath()
                } else if (!overlay.drawPathMode) {
                    overlay.clearCropPath()
                }
            }
            12 -> (target as DiyGravityActivity).binding.speedGroup.visibility = View.GONE
            13 -> {
                val activity = target as DiyPreviewActivity
                Analytics.logEvent("diy_preview", "back_click", activity.extras)
                activity.finish()
            }
            14 -> (target as DiyToolBarView).listener?.onNextClick()
            15 -> {
                val fragment = target as CoinsCheckoutFragment
                // The OK label is swapped for the loading bar until hideRunnable runs.
                fragment.binding.okTV.hideView()
                fragment.binding.loadingBar.showView()
                val context = fragment.requireContext()
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var info: NetworkInfo? = null
                // Any exception while reading the active network leaves info null, which is
                // handled like being offline: no interstitial, and the dismiss is posted after
                // 1000 ms.
                try {
                    info = manager.activeNetworkInfo
                } catch (e: Exception) {
                }
                var useInterstitial = false
                // The interstitial is considered only when connected, not ad-free and
                // showUnlockSuccess is set.
                if (info != null && info.isConnected && !NavigationHelper.isAdFree() && fragment.showUnlockSuccess) {
                    val ad = AdRegistry.ads.firstOrNull { it.placement == "unlock_success_enter_i" }
                    // A registry with no unlock_success_enter_i entry yields null, which counts as
                    // enabled; only an entry with isDisabled true turns the interstitial off.
                    useInterstitial = !(ad?.isDisabled ?: false)
                }
                if (useInterstitial) {
                    UnlockSuccessEnterInterstitial.loadAd(fragment.PaymentResultListener())
                    val activity = fragment.requireActivity()
                    // If the ad does not show and the fragment is still added, the dismiss runs
                    // after 1000 ms; if it shows, PaymentResultListener is expected to handle dismissal.
                    if (!UnlockSuccessEnterInterstitial.show(activity) && fragment.isAdded) {
                        fragment.binding.okTV.postDelayed(fragment.hideRunnable, 1000L)
                    }
                } else {
                    // Without the interstitial the dismiss is posted on the clicked view rather
                    // than okTV, again after 1000 ms.
                    view.postDelayed(fragment.hideRunnable, 1000L)
                }
                // Missing args log an empty bundle; the event is logged on every path, whether or
                // not the ad shows.
                val extraBundle: Bundle = fragment.args?.extraBundle ?: Bundle.EMPTY
                Analytics.logEvent("coin_checkout_dialog", "ok_click", extraBundle)
            }
            16 -> {
                val fragment = target as CoinsNotEnoughFragment
                val activity = fragment.requireActivity()
                // Opens the store with the fragment's extra bundle, which is null when args is
                // absent.
                NavigationHelper.openStore(activity, "unlock", fragment.args?.extraBundle, true, 16)
            }
            17 -> {
                val activity = target as UnlockCompleteActivity
                // Back reports the exit, sets the "exit" result and finishes.
                activity.onBackPressed()
            }
            else -> (target as EmptyPageLayout).startClick?.invoke()
        }
    }
}
