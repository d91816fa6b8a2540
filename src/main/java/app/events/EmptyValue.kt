/*
 * Holds one value and prints it as Empty[value].
 */
package app.events

class EmptyValue(
    @JvmField
    val value: Any?
) {
    override fun toString(): String = "Empty[$value]"
}
