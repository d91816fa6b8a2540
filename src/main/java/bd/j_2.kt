package bd

/** Collection helpers. */
object j_2 {
    /** A new mutable list with the elements of [elements] (empty for null). */
    @JvmStatic
    fun <T> o0(elements: Iterable<T>?): MutableList<T> = elements?.toMutableList() ?: ArrayList()
}
