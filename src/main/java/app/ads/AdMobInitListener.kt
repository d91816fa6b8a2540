/*
 * Logs the initialization status once MobileAds finishes, and only while the ad library's debug
 * switch is on. It changes no state.
 */
package app.ads

import adlib.AdLibConfig
import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Hears the end of MobileAds.initialize; AdState.sdkReady is set when initialize is issued.
 */
object AdMobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        if (AdLibConfig.logEnabled) Log.d("AdLib", "MobileAds initialized $status")
    }
}
