/*
 * Iterates from first toward end by step, including end itself.
 */
package util.range

import kotlin.collections.IntIterator

class IntProgressionIterator(first: Int, val end: Int, val step: Int) : IntIterator() {
    /**
     * When first is already past end, next is set to end, so the first nextInt call throws
     * NoSuchElementException.
     */
    var hasNext: Boolean = if (step > 0) first <= end else first >= end
    var next:Int = if (hasNext) first else end

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val n1:Int = this.next
        if (n1 == end) {
            if (!hasNext)
            {
                throw NoSuchElementException()
            }
            hasNext = false
        } else {
            this.next = n1 + this.step
        }
        return n1
    }
}
