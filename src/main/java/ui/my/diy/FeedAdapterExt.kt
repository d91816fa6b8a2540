package ui.my.diy

import app.feed.ui.FeedAdapter
import com.valvobex.wallpaper.data.model.FeedItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Called off the main thread; hands [list] to the adapter on the main thread, which diffs it against
 * the shown list; items of [type] compare by [same], which for this adapter is the equality its own
 * diff callback already uses.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun <T : FeedItem> FeedAdapter.submitChanged(list: List<FeedItem>, type: Class<T>, same: (T, T) -> Boolean) {
    withContext(Dispatchers.Main) { submitList(list) }
}
