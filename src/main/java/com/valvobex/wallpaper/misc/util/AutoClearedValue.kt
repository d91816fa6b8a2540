/*
 * A value stored here lives until the current view lifecycle reaches onDestroy; after that, reads
 * throw until it is set again. observe registers at most once per instance. On the fragment's
 * onCreate, it watches viewLifecycleOwnerLiveData and attaches a ClearOnDestroyObserver to each
 * new view lifecycle. A fragment that recreates its view is therefore cleared each time.
 */
package com.valvobex.wallpaper.misc.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that is cleared when the fragment's view is destroyed, so bindings and
 * adapters do not outlive their views. The fragment is taken from the constructor or, when
 * there is none, from the first write.
 */
class AutoClearedValue<T : Any>(fragment: Fragment? = null) : ReadWriteProperty<Fragment, T> {

    private var value: T? = null
    /**
     * Set by the first observe call. Later calls, even with another fragment, return early, so the
     * lifecycle observer is added only once.
     */
    private var observed = false

    init {
        if (fragment != null) observe(fragment)
    }

    private fun observe(fragment: Fragment) {
        if (observed) return
        observed = true
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The view owner is null while no view exists; the safe calls then skip it.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(ClearOnDestroyObserver(this@AutoClearedValue))
                }
            }
        })
    }

    /**
     * Throws IllegalStateException before the first write and after the view is destroyed, until
     * setValue is called again.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // A fragment already past onCreate still gets the catch-up onCreate from its lifecycle.
        observe(thisRef)
        this.value = value
    }

    /** Clears the value of [cleared] when the lifecycle it is added to is destroyed. */
    class ClearOnDestroyObserver(private val cleared: AutoClearedValue<*>) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            cleared.value = null
        }
    }
}
