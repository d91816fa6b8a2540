/*
 * Reacts to an ad-loaded report for the DIY wallpapers screen, inside fragment.runWithActivity.
 * With no container, it may insert one fresh native ad at a random position in the view model's
 * item list, but only when the list holds no NativeItem or MaxNativeItem yet. With a container, it
 * hands the ad to the native ad manager, tied to the fragment's view lifecycle.
 */
package ui.my.diy

import android.view.ViewGroup
import app.ads.events.AdEventReporter
import app.ads.MyNativeAd as NativeAdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import app.support.runWithActivity
import ads.DestroyableAd
import ads3.AdRegistry
import app.util.randomIndex

class DiyClickListener(val fragment: DiyWallpapersFragment, val container: ViewGroup?): AdEventReporter() {

    override fun reportLoaded(oid: String) {
        fragment.runWithActivity {
            if (container == null) {
                fragment.apply {
                    diyViewModel.itemsData.value?.let {
                        // A copy, so the adapter is handed a new list rather than its own one.
                        val items = it.first.toMutableList()
                        val nativeCount = items.filterIsInstance<NativeItem>().size
                        val maxNativeCount = items.filterIsInstance<MaxNativeItem>().size
                        // Only add a native ad when the list does not show one yet
                        if (nativeCount + maxNativeCount < 1) {
                            // Uses the model of the first registered ad whose placement id is
                            // my_native. If nothing matches, or the model is not fresh, adHolder
                            // is null and no item is inserted.
                            val model = AdRegistry.instances.firstOrNull { r -> r.placementId() == "my_native" }?.getModel()
                            // A Google NativeAd becomes a NativeItem and a Max holder becomes a
                            // MaxNativeItem; any other type is skipped.
                            when (val adHolder =  model?.takeIf { m -> m.isFresh() }?.ad) {
                                is NativeAd -> items.add(items.randomIndex(),NativeItem( adHolder))
                                is DestroyableAd.MaxNativeAdHolder -> items.add(items.randomIndex(),MaxNativeItem( adHolder))
                                else -> {}
                            }
                            // The copied list is posted with false as the pair's second value even
                            // when no ad was inserted, so observers are notified either way.
                            diyViewModel.itemsData.value = Pair(items, false)
                        }
                    }
                }
            } else {
                NativeAdManager.attachAd(fragment.viewLifecycleOwner.lifecycle,container)
            }
        }
    }
}
