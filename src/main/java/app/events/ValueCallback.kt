/*
 * A single-method callback that takes any nullable value.
 */
package app.events

fun interface ValueCallback {
    fun accept(value: Any?)
}
