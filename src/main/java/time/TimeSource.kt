/*
 * An interface, so any clock, such as a fixed one, can be supplied.
 */
package time

/** A clock: the current time in milliseconds. */
interface TimeSource {
    fun getTime(): Long
}
