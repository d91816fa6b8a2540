/*
 * Handles fragment results for two screens, picked by kind: 0 for the coins center, any other
 * value for wallpaper detail. For the coins center, an OK result with more ads available shows a
 * reward ad when online or posts a native-ad event when offline; any other result settles pending
 * coins. For wallpaper detail, an OK coin check unlocks with coins and loading is then hidden.
 */
package app.coins

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.ads.MoreAdCoinsRewardAd
import app.arch.Event
import app.ui.BaseViewBindingActivity
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class ResultListener(val activity: BaseViewBindingActivity<*>, val kind: Int) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (this.kind) {
            0 -> {
                val coinsCenterActivity = activity as CoinsCenterActivity
                val companion = CoinsCenterActivity.Companion
                // -1 is the OK result code; a missing "resultCode" reads as 0 and goes to the else
                // branch.
                if (bundle.getInt("resultCode", 0) == -1 && coinsCenterActivity.viewModel.isMoreAdAvailable()) {
                    val viewModel = coinsCenterActivity.viewModel
                    val applicationContext = coinsCenterActivity.applicationContext
                    val manager = applicationContext.getSystemService("connectivity") as ConnectivityManager
                    var info: NetworkInfo? = null
                    try {
                        info = manager.activeNetworkInfo
                    } catch (e: Exception) {
                        // treated as offline
                    }
                    // A null network info, including one lost to the caught exception, counts as
                    // offline.
                    if (!(info != null && info.isConnected)) {
                        viewModel.nativeAdEventData.value = Event(Unit)
                    } else {
                        MoreAdCoinsRewardAd.showIfReady(coinsCenterActivity)
                    }
                } else {
                    val viewModel = coinsCenterActivity.viewModel
                    // Resetting rewardType and zeroing pendingCoins after the animation keeps the
                    // same coins from animating twice; with pendingCoins 30, animateCoins(30) runs
                    // and the value becomes 0.
                    viewModel.rewardType = 0
                    val pending = viewModel.pendingCoins
                    if (pending > 0) {
                        viewModel.animateCoins(pending)
                        viewModel.pendingCoins = 0
                    }
                }
            }

            else -> {
                val wallpaperDetailActivity = activity as WallpaperDetailActivity
                val i2 = WallpaperDetailActivity.DEFAULT_FLAG
                // A missing "coin_check_resultCode" reads as 0.
                when (bundle.getInt("coin_check_resultCode", 0)) {
                    -1 -> {
                        wallpaperDetailActivity.detailViewModel.unlockWithCoins()
                    }

                    0 -> {
                        wallpaperDetailActivity.detailViewModel.hideLoading()
                    }
                }
                // Runs after any result code, so loading is hidden even for values other than -1
                // and 0.
                wallpaperDetailActivity.detailViewModel.hideLoading()
            }
        }
    }
}
