/*
 * A generic supplier; get may return a new or a shared instance.
 */
package inject

/** Provides an instance of [T] each time it is asked. */
interface InstanceProvider<T> {
    fun get(): T
}
