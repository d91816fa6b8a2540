/*
 * Counter never locks; callers synchronize on the public lock field around count.
 */
package util

/** A count read and changed under [lock]; listeners get the value read at that moment. */
class Counter {
    @JvmField
    val lock = Any()

    @JvmField
    var count = 0

    fun interface Listener {
        fun onCount(count: Int)
    }
}
