/*
 * Passes (store type, position) clicks to the pager adapter's onItemClick, which is read at each
 * click; nothing happens while it is null.
 */
package puzzle.store

class ItemClickForwarder(val adapter: StorePagerAdapter) : (Int, Int) -> Unit {
    override fun invoke(storeType: Int, position: Int) {
        adapter.onItemClick?.invoke(storeType, position)
    }
}
