/*
 * Hooks the feed's scrolling to its host fragment. When scrolling stops while the fragment is
 * added and resumed, and NavigationHelper is not blocked, ad placeholders are filled and
 * WallpaperFeedNative.show is handed to runOnIdle. When the last visible row reaches the end, a
 * FeedLoadingMore row is appended and the view model's loadMore is launched.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.WallpaperFeedNative
import app.events.runOnIdle
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper

class FeedScrollListener(private val layoutManager: GridLayoutManager, private val fragment: WallpapersFeedFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.isAdded && fragment.isResumed) {
            if (NavigationHelper.isBlocked()) return
            fragment.loadAdsInPlaceholders(recyclerView)
            runOnIdle { fragment.activity?.let { WallpaperFeedNative.show(it) } }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount: Int = layoutManager.childCount
        val totalItemCount: Int = layoutManager.itemCount
        val pastVisibleItems: Int = layoutManager.findLastVisibleItemPosition()
        // For example, 6 children on screen with last visible position 54 and 60 items gives 60 >=
        // 60, so paging triggers.
        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
            val viewModel = fragment.viewModel
            // An offset of -1 stops all further paging. loadingMore is set before the launch, so
            // later scroll callbacks see it and do not start a second load.
            if (viewModel.loading.value != true && viewModel.loadingMore.value != true && viewModel.offset != -1) {
                viewModel.loadingMore.value = true
                val list = viewModel._feedItems.value
                if (!list.isNullOrEmpty()) {
                    viewModel._feedItems.value = list + FeedLoadingMore
                }
                viewModel.viewModelScope.launch { viewModel.loadMore() }
            }
        }
    }
}
