/*
 * The result is typed Any, so callers must know the concrete set type.
 */
package d8

/** Makes the set that collects events. */
interface EventSink {
    fun createSet(): Any
}
