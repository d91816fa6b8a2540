/*
 * Handles a native ad load for the liked-wallpapers page, running inside
 * IntentUtils.runWithFragment. With a container, the ad is attached into that view. Without one,
 * the ad is inserted into the view model's feed list and the list is posted again.
 */
package ui.my.like

import android.view.ViewGroup
import app.ads.MyNativeAd
import app.ads.events.AdEventReporter
import ads.DestroyableAd.MaxNativeAdHolder
import ads3.AdRegistry
import app.util.randomIndex as insertPosition
import app.util2.IntentUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem

class NativeAdLoadCallback(
    private val fragment: LikedWallpapersFragment,
    private val container: ViewGroup?
) : AdEventReporter() {

    override fun reportLoaded(oid: String) {
        IntentUtils.runWithFragment(fragment) {
            // A null container means the load came from the refresh path, so the ad belongs in the
            // list.
            if (container == null) {
                val feedItems = fragment.likedViewModel.feedItemsLiveData
                feedItems.value?.let { data ->
                    val list = data.first
                    // Only one native ad is inserted into the list.
                    if (list.filterIsInstance<NativeItem>().size
                        + list.filterIsInstance<MaxNativeItem>().size < 1
                    ) {
                        // For example, a list of five wallpapers has 0 + 0 ad items, so a fresh
                        // "my_native" ad is added at insertPosition. A stale ad or missing
                        // instance adds nothing.
                        val ad = AdRegistry.instances.find { it.oid == "my_native" }?.getModel()
                        if (ad?.isFresh() == true) {
                            when (ad.ad) {
                                is NativeAd -> list.add(list.insertPosition(), NativeItem(ad.ad))
                                is MaxNativeAdHolder -> list.add(
                                    list.insertPosition(),
                                    MaxNativeItem(ad.ad)
                                )
                                else -> {}
                            }
                        }
                        // The same list object, mutated in place, is posted with false; this
                        // happens even when nothing was inserted. Loads post true.
                        feedItems.value = Pair(list, false)
                    }
                }
            } else MyNativeAd.attachAd(fragment.viewLifecycleOwner.lifecycle, container)
        }
    }
}
