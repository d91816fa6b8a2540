/*
 * Single-method interface taking an Int result, usable as a Kotlin lambda.
 */
package app.lucky

fun interface LuckyEndCallback {
    fun onLuckyResult(result: Int)
}
