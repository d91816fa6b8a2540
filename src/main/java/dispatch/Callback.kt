/*
 * A single-method fun interface, so a Kotlin lambda can implement it. The result may be null.
 */
package dispatch

/**
 * Hears the outcome of one dispatch.
 */
fun interface Callback {
    fun onResult(result: Any?)
}
