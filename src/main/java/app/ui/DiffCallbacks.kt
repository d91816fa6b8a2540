/*
 * Holds one lazily created ItemDiffCallback shared by every BaseListAdapter.
 */
package app.ui

object DiffCallbacks {
    val diffCallback = lazy(LazyThreadSafetyMode.PUBLICATION) {
        ItemDiffCallback()
    }
}
