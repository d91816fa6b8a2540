package items

/** An adapter whose rows report clicks by position through [onItemClick]. */
interface ItemClickOwner {
    val onItemClick: ((position: Int) -> Unit)?
}
