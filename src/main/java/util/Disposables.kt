/*
 * Tears down native ad containers of a screen that is going away; clearViews and disposeAll both
 * run the same clearContainers.
 */
package util

import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Empties the registered ad containers, destroying the native ads they show, and forgets them.
 * Null entries are skipped.
 */
fun clearContainers(containers: MutableList<out ViewGroup?>) {
    for (container in containers) {
        if (container == null) continue
        // Children are destroyed before removeAllViews because, once removed, they can no longer
        // be reached through the container.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? NativeAdView)?.destroy()
        }
        container.removeAllViews()
    }
    containers.clear()
}

fun MutableList<out ViewGroup?>.clearViews() = clearContainers(this)

/** Run when the screen goes: its ad containers are emptied and the list cleared. */
fun MutableList<out ViewGroup?>.disposeAll() = clearContainers(this)
