/*
 * Wraps a ValueCallback and a fixed value as a one-argument function that hands that value to the
 * callback, ignoring the Throwable passed in.
 */
package app.events

import kotlin.jvm.internal.Lambda

internal class CancelHandler(
    @JvmField val target: ValueCallback,
    @JvmField val value: Any?
) : Lambda<Unit>(1),
    Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        target.accept(value)
    }
}
