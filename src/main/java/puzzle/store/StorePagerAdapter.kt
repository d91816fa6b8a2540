/*
 * Two-page store adapter: page 0 lists hint items and page 1 lists life items. Each page is a
 * StoreListView set up with the shared coin balance and the store data. Every holder that is
 * created is kept, so findListByType can reach a page's list later. List clicks are routed to this
 * adapter's onItemClick.
 */
package puzzle.store

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.puzzle.PuzzleStore
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import com.valvobex.wallpaper.ui.puzzle.store.StoreListView

class StorePagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var store: PuzzleStore? = null
    var coins: Int = 0
    var onItemClick: ((storeType: Int, position: Int) -> Unit)? = null

    /**
     * Each holder is appended when it is created and stays in the list.
     */
    val holders = arrayListOf<StorePagerViewHolder>()

    /**
     * Returns the first kept holder whose list has that store type, or null if no such holder has
     * been bound yet.
     */
    fun findListByType(type: Int): StoreListView? {
        return holders.find { it.binding.storeList.storeType == type }?.binding?.storeList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as StorePagerViewHolder
        // Nothing is bound until store is set, so pages bound before that stay empty.
        val store = store ?: return
        val list: List<StoreItem>
        val type: Int

        //第一页为提示，第二页为生命
        if (position == 0) {
            type = 1
            // A null hint or life list shows as an empty page.
            list = store.hint ?: emptyList()
        } else {
            type = 2
            list = store.life ?: emptyList()
        }

        h.binding.storeList.run {
            storeType = type
            setCurrentUserCoin(this@StorePagerAdapter.coins)
            setStoreList(list)
            // The forwarder reads onItemClick at click time, so the callback can be assigned or
            // changed after binding.
            this.onItemClickListener = ItemClickForwarder(this@StorePagerAdapter)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return StorePagerViewHolder.create(parent).also { holders.add(it) }
    }

    override fun getItemCount(): Int {
        // Always two pages, whatever the store holds.
        return 2
    }
}
