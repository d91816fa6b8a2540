/*
 * Base class for native ad placements. The show path and the attach path both stop early when
 * NavigationHelper.isAdFree() is true. Otherwise each calls prepareAd() first, so a subclass can
 * register its binder before AdRegistry is consulted. attachAd finds the registry instance whose
 * oid matches, binds the native ad into the container, and hands whatever bind returns to
 * AdDestroyObserver on the given lifecycle.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import ads3.AdRegistry
import app.navigation.NavigationHelper
import com.valvobex.wallpaper.misc.ad.AdDestroyObserver

abstract class BaseNativeAdPlacement(
    oid: String
) : AdSlot(oid) {

    /**
     * Final, so subclasses can change behaviour only through prepareAd. When ad-free, it returns
     * false without calling super.
     */
    @CallSuper
    final override fun show(activity: Activity): Boolean {
        if (NavigationHelper.isAdFree()) {
            return false
        }

        prepareAd()
        return super.show(activity)
    }

    /**
     * Renders this placement's native ad into [containerView] and schedules its
     * destruction with [lifecycle].
     */
    fun attachAd(lifecycle: Lifecycle, containerView: ViewGroup) {
        if (NavigationHelper.isAdFree()) {
            return
        }

        // Avoid double attach.
        if (containerView.childCount > 0) return

        // Below STARTED it returns quietly, before prepareAd runs and before the container is made
        // visible.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        prepareAd()

        // The container becomes visible before binding. It stays visible even when the steps below
        // produce no destroyable.
        containerView.isVisible = true

        val key = oid

        // destroyable is null when the oid is excluded, when no instance has this oid, or when
        // bind returns null. In each of these cases no observer is added.
        val destroyable =
            if (AdRegistry.excludedOids.contains(key)) {
                null
            } else {
                val instance = AdRegistry.instances.firstOrNull { it.oid == key }
                instance?.bind(containerView, AdRegistry.getNativeAd(key))
            }

        if (destroyable != null) {
            lifecycle.addObserver(AdDestroyObserver(containerView, destroyable))
        }
    }

    /**
     * Does nothing by default. Overrides run before every show and attach.
     */
    open fun prepareAd() {
    }
}
