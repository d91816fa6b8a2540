/*
 * Handles a finished native-ad load for the saved-wallpapers page, reached through loadNativeAd in
 * SavedWallpapersFragment. With a container, the loaded ad is attached into it through MyNativeAd.
 * Without one, the fresh "my_native" ad cached in AdRegistry is inserted into the view model's
 * wallpaper list, which the fragment's observer then submits to the adapter.
 */
package ui.saved

import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import ads.DestroyableAd
import app.ads.MyNativeAd
import app.ads.events.AdEventReporter
import ads3.AdRegistry
import app.util.randomIndex as insertIndex
import app.util2.IntentUtils
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem

internal class NativeAdLoadListener(private val fragment: SavedWallpapersFragment, private val container: ViewGroup?) : AdEventReporter() {

    override fun reportLoaded(oid: String) {
        IntentUtils.runWithFragment(fragment) {
            val container = container
            // A non-null container comes from the empty page's addNativeAdCallBack; null comes
            // from the view model's emptyEvent, when the list itself should receive the ad.
            if (container != null) {
                MyNativeAd.attachAd(fragment.viewLifecycleOwner.lifecycle, container)
            } else {
                // A copy of the shown list gets the ad and is published, so the adapter sees a new
                // list.
                val currentItems = fragment.viewModel.wallpapers.value?.first?.toMutableList()
                if (currentItems != null) {
                    // Only insert an ad when the list does not hold one yet
                    if (currentItems.filterIsInstance<NativeItem>().size + currentItems.filterIsInstance<MaxNativeItem>().size < 1 ) {
                        val adCache = AdRegistry.ads.firstOrNull { it.placement == "my_native" }?.getModel()
                        // A missing or stale cache entry gives null, and then the copy is
                        // published without any ad added.
                        val holder = if (adCache != null && adCache.isFresh()) adCache.ad else null
                        when (holder) {
                            is NativeAd -> {
                                currentItems.add(currentItems.insertIndex(), NativeItem(holder))
                            }
                            is DestroyableAd.MaxNativeAdHolder -> {
                                currentItems.add(currentItems.insertIndex(), MaxNativeItem(holder))
                            }
                            null -> {}
                        }
                        // Published with false as the second value, where the view model's own
                        // load publishes true.
                        fragment.viewModel.wallpapers.value = Pair(currentItems, false)
                    }
                }
            }
        }
    }
}
