package app.setas

import ads.DestroyableAd
import app.arch.Event
import ads3.AdRegistry
import app.navigation.NavigationHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem
import kotlinx.coroutines.CoroutineScope

/**
 * Initial load: reuse feed data if present, try to add a preloaded ad
 * (emitting a no-ad event when none is available), then load wallpapers.
 */
internal suspend fun SetWpSuccessViewModel.loadInitial(scope: CoroutineScope) {
    // The loading flag is cleared only at the end; if loadPage throws, it stays true.
    loading = true
    val list = mutableListOf<FeedItem>()
    // Existing feed data comes first, so the ad and the new page are appended after it.
    feedData.value?.let { list.addAll(it) }
    if (!NavigationHelper.isAdFree()) {
        val holder = AdRegistry.instances
            .firstOrNull { it.placement == "set_success_page_native" }
            ?.getModel()
            ?.takeIf { it.isFresh }
        // Only a fresh holder for the success page placement is used; a stale or missing ad emits
        // the no-ad event.
        when (val nativeAd = holder?.ad) {
            is NativeAd -> list.add(SetWpSuccessNativeAdItem(nativeAd))
            is DestroyableAd.MaxNativeAdHolder -> list.add(SetWpSuccessMaxNativeAdItem(nativeAd))
            else -> noAdEvent.value = Event(Unit)
        }
    }
    // The first page asks for 6 items; later pages ask for 30.
    val response = loadPage(scope, 6)
    list.addAll(response.toList())
    feedData.value = list
    loading = false
}
