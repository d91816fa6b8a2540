/*
 * The dispatch contract takes a key, an optional payload, a callback and options. Request keeps
 * only the key and payload.
 */
package dispatch

/**
 * Sends a payload under a key; the callback, when given, hears the outcome.
 */
interface Dispatcher {
    /**
     * A dispatch kept for later: the key and payload handed to dispatch when it runs.
     */
    class Request(val key: String, val payload: Any?)

    fun dispatch(key: String, payload: Any?, callback: Callback?, options: Options?)
}
