/*
 * Observes a lifecycle owner. On ON_DESTROY it first detaches the ad container from its parent and
 * then destroys the ad handle, so the view leaves the layout before its ad is released.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ads.DestroyableAd
import views.removeFromParent

class AdDestroyObserver(
    private val container: ViewGroup,
    private val handle: DestroyableAd,
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        container.removeFromParent()
        handle.destroy()
    }
}
