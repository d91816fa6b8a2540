/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the action number
 * given to the constructor picks a branch in onClick, which casts arg to the type that branch
 * expects and acts on it. If arg does not match the action, the cast throws ClassCastException
 * when the click happens. Branches dismiss dialogs, toggle views or invoke callbacks held by the
 * owner. Others hand longer work to coroutines, such as applying a DIY wallpaper, uploading,
 * downloading or starting a subscription purchase. Any action other than 0 to 13 falls to the
 * ComerMarkLayout branch.
 */
package lucky

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.kk.parallax3d.model.ParallaxImage
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView
import com.valvobex.wallpaper.ui.subscribe.Subs
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.views.ComerMarkLayout
import com.xm.play.billing.BillingRepository
import kotlinx.coroutines.launch
import coins.checkout.CoinsCheckoutFragment
import coins.checkout.CoinsNotEnoughFragment
import extras.ExtraStore
import app.setas.DownloadWallpaperCoroutine
import app.setas.SetAsDialogFragment
import app.setas.SetAsResult
import app.util2.IntentUtils.startActivitySafely
import app.arch.Event
import reporting.Analytics
import billing.BillingState
import billing.LaunchBillingFlowCoroutine
import logging.isLogEnabled
import app.support.dismissSafely
import app.parallax.prefs.ParallaxPrefs
import ui.ads.GeneralAdBottomFragment
import ui.ads.GeneralAdDialogFragment
import ui.ads.GeneralDialogFragment
import ui.diy.apply.ApplyDiyDialog
import ui.diy.apply.setVideoWallpaper
import ui.diy.apply.SetGravityWallpaperCoroutine
import upload.UploadResultHandler

// One listener type shared by several screens; action selects the owner's click behaviour
class ClickDispatcher2(val arg: Any,
                       val action: Int
) : View.OnClickListener {
    /**
     * Only case 2 uses v, passing it on to AuthorLabelClickListener; every other branch ignores
     * it.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = arg as LuckyAwardDialog
                // The dialog is dismissed before onAgainClick gets 1, so with a null callback the
                // click only dismisses.
                dialog.dismissSafely()
                dialog.onAgainClick?.accept(1)
            }
            2 -> {
                val activity = arg as WallpaperDetailTestActivity
                // isShown is true only when the label and all its ancestors are visible; a visible
                // label is hidden, otherwise the click goes to AuthorLabelClickListener built with
                // action 1.
                if (activity.binding.tvWallpaperAuthor.isShown) {
                    val author = activity.binding.tvWallpaperAuthor
                    author.visibility = View.GONE
                } else {
                    app.detail.AuthorLabelClickListener(activity, 1).onClick(v)
                }
            }
            1 -> {
                val activity = arg as WallpaperDetailActivity
                // Layout and mask are hidden together, so the mask never stays over the screen
                // without its guide.
                activity.binding.guideLayout.visibility = View.GONE
                activity.binding.guideMask.visibility = View.GONE
            }
            3 -> {
                val view = arg as MysteryWallpaperView
                // With a null clickAction the click does nothing.
                view.clickAction?.invoke()
            }
            4 -> {
                val fragment = arg as GeneralAdDialogFragment
                // A null shouldShowAd blocks dismissal entirely; only an explicit true closes the
                // dialog. The check is on the companion, so it is shared by every instance.
                if (GeneralAdDialogFragment.shouldShowAd?.invoke() == true) {
                    fragment.dismissSafely()
                }
            }
            5 -> {
                val fragment = arg as GeneralDialogFragment
                // Same gating as case 4: only an explicit true from the companion callback
                // dismisses, and a null callback keeps the dialog open.
                if (GeneralDialogFragment.onDismissCallback?.invoke() == true) {
                    fragment.dismissSafely()
                }
            }
            6 -> {
                val fragment = arg as GeneralAdBottomFragment
                // Same rule again, using the companion's canDismiss.
                if (GeneralAdBottomFragment.canDismiss?.invoke() == true) {
                    fragment.dismissSafely()
                }
            }
            7 -> {
                val dialog = arg as ApplyDiyDialog
                val viewModel = dialog.viewModel
                val context: Context = dialog.requireContext()
                // The loading event fires before the type checks, so it is posted for every kind
                // of wallpaper.
                viewModel.loadingEvent.value = Event(Unit)
                val wallpaper: DiyWallpaper? = viewModel.diyWallpaper
                // Types are checked in order: parallax, video, gravity. Any other wallpaper,
                // including a null one, goes to the API-level branch at the end.
                if (wallpaper is DiyParallaxWallpaper) {
                    try {
                        val image: ParallaxImage = wallpaper.toParallaxImage()
                        // Parallax is applied on the click's thread: the image is saved to prefs
                        // and parallaxWallpaperEvent is posted. An exception in conversion or
                        // saving posts SetAsResult(false, true) to applyState instead.
                        ParallaxPrefs.PrefsWriter.saveImage(context.applicationContext, image)
                        viewModel.parallaxWallpaperEvent.value = Event(Unit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        viewModel.applyState.value = Event(SetAsResult(false, true))
                    }
                } else if (wallpaper is DiyVideoWallpaper) {
                    // Video and gravity run in viewModelScope, so they are bound to the view
                    // model's lifetime rather than the dialog's.
                    viewModel.viewModelScope.launch {
                        setVideoWallpaper(context, wallpaper, viewModel)
                    }
                } else if (wallpaper is DiyGravityWallpaper) {
                    viewModel.viewModelScope.launch {
                        SetGravityWallpaperCoroutine(wallpaper, viewModel).run()
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewModel.setHeightOsWallpaper(context, 1)
                } else {
                    viewModel.setWallpaper(context)
                }
            }
            8 -> {
                val activity = arg as DiyUploadActivity
                val viewModel = activity.viewModel
                // The handler is built from the activity and is what uploadDiyWallpaper receives.
                val handler = UploadResultHandler(activity)
                // The view model runs the upload in its own scope; the analytics event is logged
                // at once, before the upload finishes.
                viewModel.uploadDiyWallpaper(handler)
                Analytics.logEvent("upload", "upload_click", activity.buildAnalyticsBundle())
            }
            9 -> {
                val view = arg as DiyToolBarView
                view.listener?.onBackClick()
            }
            10 -> {
                val fragment = arg as SetAsDialogFragment
                // The button's current text picks the branch: while it reads the download string
                // the click starts a download, and with any other text it dismisses the fragment.
                if (fragment.binding.downloadText.text == fragment.getString(R.string.wallpaper_download)) {
                    // downloadStarted is set before the coroutine is launched.
                    fragment.downloadStarted = true
                    Analytics.logEvent("w_detail", "download", null)
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        DownloadWallpaperCoroutine(fragment.requireContext().applicationContext, viewModel)()
                    }
                    fragment.binding.setVisible(true)
                    // INVISIBLE rather than GONE keeps the text's space in the layout while the
                    // other views are shown.
                    fragment.binding.downloadText.visibility = View.INVISIBLE
                } else {
                    fragment.dismiss()
                }
            }
            11 -> {
                val activity = arg as SubscribeActivity
                val adapter = activity.adapter
                // getOrNull returns null for a selected position outside the list (for example -1,
                // or any position on an empty list), and then the click does nothing, not even
                // analytics.
                val subs: Subs? = adapter.subsList.getOrNull(adapter.selectedPosition)
                val sku: String? = subs?.sku
                if (sku != null) {
                    val viewModel = activity.viewModel
                    val applicationContext: Context = activity.applicationContext
                    val manager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var info: NetworkInfo? = null
                    try {
                        // activeNetworkInfo can be null when there is no network; an exception
                        // also leaves info null.
                        info = manager.activeNetworkInfo
                    } catch (e: Exception) {
                        // treated as offline
                    }
                    // Offline only shows the network_error toast; no purchase starts, but the
                    // analytics event below is still logged.
                    if (!(info != null && info.isConnected)) {
                        viewModel.toastEvent.value = Event(R.string.network_error)
                    } else {
                        // currentSku is stored before the details lookup, so it is set even when
                        // the purchase fails.
                        viewModel.currentSku = sku
                        val repository: BillingRepository = viewModel.billingRepository
                        val dataSource = repository.dataSource
                        val upgradeSkus = arrayOf<String>()
                        if (isLogEnabled) {
                            Log.d("Billing/DataSource",
                                "launchBillingFlow: activity = $activity , sku = $sku , upgradeSkusVarargs = $upgradeSkus")
                        }
                        // A sku missing from skuDetailsMap, or one whose value is null, sets
                        // SKU_BUY_FAIL and no billing flow starts.
                        val skuDetails: SkuDetails? = dataSource.skuDetailsMap[sku]?.value
                        if (skuDetails == null) {
                            if (isLogEnabled) {
                                Log.d("Billing/DataSource", "launchBillingFlow: SkuDetails not found for: $sku")
                            }
                            dataSource.setBillingState(BillingState.SKU_BUY_FAIL)
                        } else {
                            if (isLogEnabled) {
                                Log.d("Billing/DataSource", "launchBillingFlow: skuDetails = $skuDetails")
                            }
                            // SKU_BUY_START is set on the click thread before the flow coroutine
                            // starts in the data source's own scope.
                            dataSource.setBillingState(BillingState.SKU_BUY_START)
                            val builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                            dataSource.scope.launch {
                                LaunchBillingFlowCoroutine(dataSource, upgradeSkus, builder, activity)()
                            }
                        }
                        // The sku goes into analyticsParams whether or not its details were found.
                        viewModel.analyticsParams.putString("sku", sku)
                    }
                    // Logged for every click that has a selected sku, whether online or offline.
                    Analytics.logEvent("subs_page", "buy_button_click", bundleOf("source" to activity.source))
                }
            }
            12 -> {
                val fragment = arg as CoinsCheckoutFragment
                val activity: FragmentActivity = fragment.requireActivity()
                val wallpaper: Wallpaper? = fragment.wallpaper
                val intent = Intent(activity, LuckyActivity::class.java)
                val extraStore = ExtraStore
                // The source and wallpaper reach LuckyActivity through ExtraStore, not intent
                // extras; a null wallpaper only skips its put.
                extraStore.put("source", "icon")
                if (wallpaper != null) {
                    extraStore.put("wallpaper", wallpaper)
                }
                startActivitySafely(activity, intent)
            }
            13 -> {
                val fragment = arg as CoinsNotEnoughFragment
                // Only posts the result under the request key; the fragment is not dismissed here.
                fragment.setFragmentResult("coins_not_enough_request",
                    bundleOf("coins_not_enough_result" to "coins_not_enough_liked"))
            }
            else -> {
                val layout = arg as ComerMarkLayout
                // The layout's currentState at click time is what the callback receives.
                layout.onComerMakeClickListener?.invoke(layout.currentState)
            }
        }
    }
}
