/*
 * Exposes a nullable tap callback that takes the item index.
 */
package items

/** Owns a callback for taps on its items, by index. */
interface ItemClickOwner {
    val onItemClick: ((Int) -> Unit)?
}
