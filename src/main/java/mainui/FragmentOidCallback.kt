/*
 * When the reporter is told an ad loaded, it reattaches MainBottomNativeBanner to the container,
 * but only while the fragment is added and resumed, tied to its view lifecycle.
 */
package mainui

import android.widget.FrameLayout
import app.ads.MainBottomNativeBanner
import app.ads.events.AdEventReporter
import com.valvobex.wallpaper.ui.main.MainFragment

/** 回调监听 - 重新挂载底部原生广告 */
class FragmentOidCallback(private val fragment: MainFragment, private val container: FrameLayout): AdEventReporter() {

    override fun reportLoaded(oid: String) {
        if (fragment.isAdded && fragment.isResumed){
            val mainBottomNativePlacement = MainBottomNativeBanner
            mainBottomNativePlacement.attachAd(fragment.viewLifecycleOwner.lifecycle, container)
        }
    }

}
