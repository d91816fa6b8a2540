package app.arch

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(val content: T) {

    /**
     * Set once the content has been consumed, so later observers of the same event skip it.
     */
    var handled: Boolean = false
}
