/*
 * Starts the splash ad step. Without an active connection it waits two seconds and tells the
 * activity to navigate on. Otherwise it attaches the activity's ad listener to the registered
 * "splash" placement and shows the ad.
 */
package app.splash

import ads3.AdRegistry
import app.ads.SplashAdPlacement
import android.content.Context
import android.net.ConnectivityManager
import com.valvobex.wallpaper.ui.splash.SplashActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class LoadSplashAdAction(private val activity: SplashActivity) {

    suspend fun run() {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo may throw, and any exception is treated as having no network.
        val networkInfo = try {
            cm.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        val isConnected = networkInfo?.isConnected ?: false
        if (!isConnected) {
            delay(1000 * 2)
            activity.navigateNext(false)
            return
        }

        val adListener = activity.adListener
        AdRegistry.instances.firstOrNull { it.placementId() == "splash" }?.setAdListener(adListener)

        coroutineScope {
            SplashAdPlacement.instance.show(activity)
        }
    }
}
