/*
 * A FrameLayout that also implements LifecycleEventObserver. Each lifecycle event it receives
 * lands in an empty branch, so registering it with a lifecycle changes nothing, and it otherwise
 * behaves like a plain FrameLayout.
 */
package com.valvobex.wallpaper.ui.puzzle.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PuzzleEnergyLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_START and ON_ANY are not listed here, so they fall through to the else branch, which
        // is also empty.
        when (event) {
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_RESUME -> {}
            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_DESTROY -> {}
            else -> {
            }
        }
    }
}
