/*
 * Ties an animator to a lifecycle once it is registered as an observer. Resume starts the
 * animator, pause pauses it and destroy cancels it. All other lifecycle events are ignored.
 */
package com.valvobex.util

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleAnimator(
    @JvmField val animator: Animator,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                animator.start()
            }

            Lifecycle.Event.ON_PAUSE -> {
                animator.pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                animator.cancel()
            }

            else -> {
            }
        }
    }
}
