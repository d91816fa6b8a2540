/*
 * Routes a click to one of sixteen actions chosen by kind, each working on the target object given
 * to the constructor. Every branch casts target to the single type it expects (an activity,
 * fragment, view or function), so the pair passed in must match, or the first click throws
 * ClassCastException. The branches close screens, open dialogs with argument bundles, launch other
 * screens and log analytics events. Both fields are fixed at construction, so one instance always
 * performs the same action.
 */
package app.coins

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.arch.Event
import app.support.showDialogSafely
import app.drawer.EntryViewHolder
import app.puzzle.PropsStoreShow
import app.setas.WallpaperSetAsFragment
import app.util2.IntentUtils
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleStore
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity
import coins.checkout.CoinsNotEnoughFragment
import com.valvobex.wallpaper.ui.coins.lucky.LuckySpinLayout
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import app.setas.SetAsDialogFragment
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import app.navigation.NavigationHelper
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import com.valvobex.wallpaper.ui.views.ActionTextLayout
import kotlin.jvm.functions.Function1
import promotion.WallpaperPromotionFragment
import puzzle.store.PuzzleStoreDialog
import ui.diy.apply.ApplyDiyDialog

class ActionLayoutClickListener : View.OnClickListener {
    /**
     * Held as Any? so one listener class can serve unrelated screens; only the branch selected by
     * kind knows its real type.
     */
    val target: Any?
    val kind: Int

    /**
     * Kind 0 expects a CoinsCenterActivity, 8 a function taking the clicked View, 14 a
     * CoinsNotEnoughFragment, and any value outside 0–14 an ActionTextLayout.
     */
    constructor(activityOrBinding: Any?, i: Int) {
        this.kind = i
        this.target = activityOrBinding
    }

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val coinsCenterActivity = target as CoinsCenterActivity
                val companion = CoinsCenterActivity.Companion
                coinsCenterActivity.finish()
            }

            1 -> {
                // Forwards the layout's current spinState to onSpinClick; when no callback is set
                // the click does nothing.
                val luckySpinLayout = target as LuckySpinLayout
                val state = luckySpinLayout.spinState
                if (luckySpinLayout.onSpinClick != null) {
                    val onLuckyArrowStartClick = target as LuckySpinLayout
                    onLuckyArrowStartClick.onSpinClick?.invoke(state)
                }
            }

            2 -> {
                val wallpaperDetailActivity = target as WallpaperDetailTestActivity
                val i3 = WallpaperDetailTestActivity.DEFAULT_FLAG
                // While the author label is visible, a tap only hides it. Otherwise the wallpaper
                // goes to unlock for set-as when downloads are disabled, or enabled but an ad is
                // ready, or the user is premium. In all other cases the download sheet is shown.
                if (wallpaperDetailActivity.binding.tvWallpaperAuthor.isShown) {
                    wallpaperDetailActivity.binding.tvWallpaperAuthor.visibility = View.GONE
                } else if (wallpaperDetailActivity.isAdReady && wallpaperDetailActivity.isDownloadEnabled || !wallpaperDetailActivity.isDownloadEnabled || NavigationHelper.isPremium()) {
                    wallpaperDetailActivity.viewModel.tryUnlock(wallpaperDetailActivity.applicationContext, false)
                } else {
                    // The sheet receives the activity's source and the wallpaper currently held in
                    // wallpaperLive, read at click time.
                    showDialogSafely(SetAsDialogFragment.newInstance(com.valvobex.wallpaper.data.model.args.WallpaperArgs(wallpaperDetailActivity.source, wallpaperDetailActivity.viewModel.wallpaperLive.value)), wallpaperDetailActivity.supportFragmentManager, wallpaperDetailActivity.simpleName)
                }
            }

            3 -> {
                val diyChoseBgActivity = target as DiyChoseBgActivity
                val i4 = DiyChoseBgActivity.DEFAULT_CODE
                // The back-click event carries the screen's source and is logged before the
                // activity finishes.
                val extraParams = bundleOf("source" to diyChoseBgActivity.source)
                reporting.Analytics.logEvent("diy_background", "back_click", extraParams)
                diyChoseBgActivity.finish()
            }

            4 -> {
                val cropActivity = target as CropActivity
                val companion2 = CropActivity.Companion
                // Selects the crop screen's tab at index 2.
                cropActivity.selectTab(2)
            }

            5 -> {
                val diyGravityActivity = target as DiyGravityActivity
                // Starts image picking through the activity's imageBridge.
                diyGravityActivity.imageBridge.pickImage()
            }

            6 -> {
                val diyParallaxActivity = target as DiyParallaxActivity
                val requestCode = DiyParallaxActivity.REQUEST_CODE
                val viewModel = target as DiyParallaxActivity
                // resolvePower is called with null and its result is applied to the seek bars, so
                // the sliders show what the view model returns for no input.
                val parallaxOption = viewModel.viewModel.resolvePower(null)
                diyParallaxActivity.updateSeekBars(parallaxOption)
            }

            7 -> {
                val diyPreviewActivity = target as DiyPreviewActivity
                var wallpaper = diyPreviewActivity.viewModel.wallpaper
                // Falls back to an empty DIY wallpaper, so the dialog always receives a non-null
                // wallpaper.
                if (wallpaper == null) {
                    wallpaper = emptyDiyWallpaper()
                }
                // The wallpaper is stored under "arguments_args", the key the dialog's arguments
                // are read by.
                val bundle = bundleOf(*arrayOf<Pair<String, Any?>>("arguments_args" to wallpaper))
                val applyDiyDialog = ApplyDiyDialog()
                applyDiyDialog.arguments = bundle
                showDialogSafely(applyDiyDialog, diyPreviewActivity.supportFragmentManager, diyPreviewActivity.simpleName)
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val entryViewHolder = target as Function1<View?, Unit?>
                val companion5 = EntryViewHolder.Companion
                entryViewHolder.invoke(view)
            }

            9 -> {
                val myWallpaperActivity = target as MyWallpaperActivity
                myWallpaperActivity.finish()
            }

            10 -> {
                val wallpaperPromotionFragment = target as WallpaperPromotionFragment
                // A tap on the promotion button and a tap on any other view send different
                // tracking strings and log different analytics events.
                val str = if (view == wallpaperPromotionFragment.binding.promotionCta) {
                    "utm_source%3Dwallpaper%26utm_medium%3Dhd4kos_tab_button"
                } else {
                    "utm_source%3Dwallpaper%26utm_medium%3Dhd4kos_tab_pic"
                }
                val context = view.context.applicationContext
                // The Play Store listing opens with the application context, so no activity
                // reference is held by the launch.
                IntentUtils.openPlayStore(context, "com.example.partnerapp", str)
                if (view == wallpaperPromotionFragment.binding.promotionCta) {
                    reporting.Analytics.logEvent("hd4kos", "button_click", null)
                } else {
                    reporting.Analytics.logEvent("hd4kos", "pic_click", null)
                }
            }

            11 -> {
                val puzzleActivity = target as PuzzleActivity
                val source = puzzleActivity.source
                // The dialog's arguments are filled in PuzzleStoreDialog.sharedArgs with the
                // source and the current hint and live counts.
                val args = PuzzleStoreDialog.sharedArgs
                args.putString("source", source)
                args.putInt("store_hint", puzzleActivity.control.hintCount)
                args.putInt("store_live", puzzleActivity.control.liveCount)
                val config = puzzleActivity.puzzleViewModel.puzzleConfig.value
                // With a loaded config, the store's loading flags are cleared before it is passed;
                // without one, an empty store is sent instead.
                val realStore = config?.store?.apply {
                    clearAllLoading()
                } ?: emptyPuzzleStore()
                args.putParcelable("puzzle_store", realStore)
                // Both callbacks are set on the dialog class before the instance is created and
                // shown, so they are in place when its view is ready.
                PuzzleStoreDialog.onViewReadyCallback = PropsStoreShow(puzzleActivity)
                PuzzleStoreDialog.onTouchCallback = puzzleActivity.pauseAdLayoutListener
                val storeDialog = PuzzleStoreDialog()
                storeDialog.arguments = args
                // The activity keeps this dialog instance, replacing any earlier one.
                puzzleActivity.storeDialog = storeDialog
                showDialogSafely(storeDialog, puzzleActivity.supportFragmentManager, puzzleActivity.simpleName)
                reporting.Analytics.logEvent("puzzle_props_store", "click", puzzleActivity.puzzleStatsBundle)
            }

            12 -> {
                val setWpSuccessActivity = target as SetWpSuccessActivity
                // Closes the success screen with the reason "icon".
                setWpSuccessActivity.closeWithReason("icon")
            }

            13 -> {
                val wallpaperSetAsFragment = target as WallpaperSetAsFragment
                val companion7 = WallpaperSetAsFragment.Companion
                val viewModel2 = wallpaperSetAsFragment.viewModel
                val requireContext = wallpaperSetAsFragment.requireContext()
                // The progress event is posted before setWallpaper starts.
                viewModel2.progressResultMutable.value = Event(Unit)
                viewModel2.setWallpaper(requireContext)
            }

            14 -> {
                val coinsNotEnoughFragment = target as CoinsNotEnoughFragment
                val companion6 = CoinsNotEnoughFragment.Companion
                // Starts the "unlock" flow with the dialog's extra bundle, the flag true and
                // request code 16.
                NavigationHelper.startActivityForResult(
                    coinsNotEnoughFragment.requireActivity(),
                    "unlock",
                    coinsNotEnoughFragment.args?.extraBundle,
                    true,
                    16
                )
                // Uses Bundle.EMPTY when args or its extra bundle is null, so the event is logged
                // in every case.
                val extraParams2 = coinsNotEnoughFragment.args?.extraBundle ?: Bundle.EMPTY
                reporting.Analytics.logEvent("coin_not_enough_dialog", "get_more_click", extraParams2)
            }

            else -> {
                val actionTextLayout = target as ActionTextLayout
                val i = ActionTextLayout.DEFAULT_INDEX
                // Invokes actionLayoutClick only when it is set; otherwise the click is ignored.
                if (actionTextLayout.actionLayoutClick != null) {
                    val actionTextLayout2 = target as ActionTextLayout
                    actionTextLayout2.actionLayoutClick?.invoke()
                }
            }
        }
    }
}
