/*
 * Drives paging and ad filling for the feed grid of SetWpSuccessActivity. When the grid nears its
 * end, onScrolled asks the activity's view model for the next page, first marking it as loading
 * and appending a FeedLoadingMore footer. Once scrolling settles, onScrollStateChanged swaps
 * NativeItemPlaceholder entries near the visible range for cached native ads through the view
 * model, then asks WallpaperFeedNative to show. Both methods read and change shared view model
 * state: loadingMore, feedData and the list items.
 */
package app.setas

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.DestroyableAd
import app.ads.WallpaperFeedNative
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import app.util.safeRun
import app.navigation.NavigationHelper
import kotlinx.coroutines.launch

// How many positions around the visible range get their ad placeholders filled.
private const val AD_RANGE_COUNT = 10

class PagingScrollListener(
    val layoutManager: GridLayoutManager,
    val activity: SetWpSuccessActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Example: 30 items, 12 children attached and last visible position 18 give 12 + 18 = 30
        // >= 30, so loading starts.
        if (layoutManager.childCount + layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount) {
            activity.viewModel.run {
                if (!isEndReached && loadingMore.value != true && nextPage != -1) {
                    // Set before the coroutine starts, so further scroll events skip loading until
                    // the flag is reset.
                    loadingMore.value = true
                    feedData.value?.run {
                        // A null or empty list gets no footer, but the load still launches.
                        if (isNotEmpty()) {
                            feedData.value = this + FeedLoadingMore
                        }
                    }
                    viewModelScope.launch {
                        loadMore(this)
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // Only the idle state continues, and even then it stops when isFastClick reports a
            // recent call.
            RecyclerView.SCROLL_STATE_IDLE -> if (NavigationHelper.isFastClick()) return
            else -> return
        }
        activity.runIfAlive {
            val manager = recyclerView.layoutManager
            if (manager is LinearLayoutManager) {
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()

                // With visible positions 5 to 14, i runs from -5 to 24; the bounds check drops the
                // values outside the list.
                for (i in firstVisibleItemPosition - AD_RANGE_COUNT..lastVisibleItemPosition + AD_RANGE_COUNT) {
                    if (i < 0 || i >= activity.listAdapter.itemCount) {
                        continue
                    }
                    val item = activity.listAdapter.getItem(i)
                    if (item is NativeItemPlaceholder) {
                        // One cached ad is fetched per placeholder; a result of neither ad type
                        // leaves that placeholder in place.
                        val ad = WallpaperFeedNative.getCachedAd()
                        if (ad is NativeAd || ad is DestroyableAd.MaxNativeAdHolder) {
                            if (ad is NativeAd) {
                                activity.viewModel.replaceItem(i, NativeItem(ad))
                            } else if (ad is DestroyableAd.MaxNativeAdHolder) {
                                activity.viewModel.replaceItem(i, MaxNativeItem(ad))
                            }
                        }
                    }
                }
            }

            // Runs on every idle pass that gets past the throttle, whether or not any placeholder
            // was filled.
            safeRun {
                WallpaperFeedNative.show(activity)
            }
        }
    }
}
