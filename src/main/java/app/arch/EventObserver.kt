package app.arch

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [callback] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val callback: (T) -> Unit) : Observer<Event<T>> {

    /**
     * Marks the event handled before the null check, so an event with null content is also
     * consumed without calling the callback.
     */
    override fun onChanged(event: Event<T>) {
        event?.let {
            if (!it.handled) {
                it.handled = true
                val c = it.content
                if (c != null) callback(c)
            }
        }
    }
}
