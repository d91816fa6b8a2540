/*
 * Shows an empty-result layout with a start button and a container that receives a native ad
 * through a callback set by the caller. An ad load is tried on ON_RESUME and after every
 * setVisibility call. The callback is invoked only when it is set, the view is visible,
 * NavigationHelper reports no navigation, and the container has no children, so triggering it
 * again does not request a second ad while one is present.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import util.clearContainers
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.databinding.FrameBinding
import app.navigation.NavigationHelper

class EmptyPageLayout(mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs, 0), LifecycleEventObserver {

    val binding: FrameBinding

    var startClick: (() -> Unit)? = null

    var addNativeAdCallBack: ((ViewGroup) -> Unit)? = null

    companion object {
        const val ZERO_VALUE = 0
    }

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_result, this, false)
        addView(view)
        binding = FrameBinding.bind(view)
        // The listener reads startClick when the button is clicked, so the callback can be
        // assigned after construction.
        binding.startBtn.setOnClickListener { startClick?.invoke() }
    }

    // Requests a native ad only while visible and when the ad container is still empty.
    fun loadAd() {
        addNativeAdCallBack ?: return
        if (visibility != VISIBLE) return
        if (NavigationHelper.isNavigating()) return

        val adContainer = binding.container
        if (adContainer.childCount > ZERO_VALUE) return
        addNativeAdCallBack?.invoke(adContainer)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                loadAd()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // On destroy the ad container is passed to clearContainers.
                clearContainers(mutableListOf(binding.container))
            }

            else -> {

            }
        }
    }

    override fun setVisibility(visibility: Int) {
        // The call to super comes first, so loadAd's visibility check sees the new value.
        super.setVisibility(visibility)
        loadAd()
    }
}
