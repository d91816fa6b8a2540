/*
 * Walks an array from front to back as an iterator whose remove always throws.
 */
package reflect

import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<T>) : MutableIterator<T> {
    var index: Int = 0

    override fun hasNext(): Boolean {
        return this.index < this.array.size
    }

    override fun next(): T {
        return try {
            this.array[this.index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that index stays at array.size after a call past the end.
            --this.index
            throw NoSuchElementException(e.message)
        }
    }

    public override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
