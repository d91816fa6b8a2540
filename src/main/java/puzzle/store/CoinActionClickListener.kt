/*
 * Passes the row position fixed at construction to the adapter's onItemClick; with no listener
 * set, taps do nothing.
 */
package puzzle.store

import android.view.View

/** The price button of a store row: reports the row's position to the adapter's listener. */
class CoinActionClickListener(
    private val adapter: StoreItemAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick?.invoke(position)
    }
}
