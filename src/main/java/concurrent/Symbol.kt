/*
 * equals is not overridden, so two Symbols with the same name are still different objects; new
 * Symbol("x") prints as <x>.
 */
package concurrent

/** A named marker object compared by identity; prints as `<name>`. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
