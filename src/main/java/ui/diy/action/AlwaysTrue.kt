/*
 * Singleton callback that takes no arguments and always returns true.
 */
package ui.diy.action

object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
