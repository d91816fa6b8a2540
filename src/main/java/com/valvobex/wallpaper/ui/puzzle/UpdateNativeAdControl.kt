/*
 * Keeps a native ad placement shown in a container for the life of an activity and re-shows it on
 * a main-thread timer. attach registers the control as a lifecycle observer, and ON_CREATE posts
 * an immediate refresh. Each refresh runs tryShowAd, which re-attaches the ad to the emptied
 * container. Through onAdFinished it then calls onAdLoaded and queues the next refresh unless the
 * user is ad-free. adCallback feeds load results into the same path, and ON_DESTROY drops the held
 * references.
 */
package com.valvobex.wallpaper.ui.puzzle

import app.ads.events.AdEventReporter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.BaseNativeAdPlacement
import app.navigation.NavigationHelper

class UpdateNativeAdControl<N : BaseNativeAdPlacement> : LifecycleEventObserver {

    var nativeAd: N? = null
    var adContainer: ViewGroup? = null
    var lifecycle: Lifecycle? = null
    var activity: AppCompatActivity? = null
    /**
     * Zero or negative means the default of 10 s between refreshes.
     */
    var refreshDelayMs: Long = 0L
    var onAdLoaded: (() -> Unit)? = null
    /**
     * Returning true lets a refresh show the ad even while the lifecycle is below STARTED.
     */
    var canShowAd: (() -> Boolean)? = null
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        // message 14 is the scheduled ad refresh
        if (msg.what == 14) {
            tryShowAd()
            true
        } else {
            false
        }
    }

    val adCallback = object : AdEventReporter() {
        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
            // A failed load still queues the next refresh, so loading is tried again after the
            // delay.
            onAdFinished()
        }

        override fun reportLoaded(oid: String) {
            tryShowAd()
        }
    }

    /** Shows [ad] in [container] for as long as [activity] lives, refreshing it on the timer. */
    fun attach(activity: AppCompatActivity, container: ViewGroup, ad: N) {
        this.activity = activity
        adContainer = container
        nativeAd = ad
        lifecycle = activity.lifecycle
        // The observer is brought up to the activity's current state, so ON_CREATE and ON_START
        // are delivered even when attach runs after they happened.
        activity.lifecycle.addObserver(this)
    }

    private fun tryShowAd() {
        val startOrResume =
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        val show = canShowAd?.invoke() == true
        // Skipped only when the lifecycle is below STARTED and canShowAd does not return true; a
        // skipped refresh queues no further one.
        if (!startOrResume && !show) return
        try {
            val ad = nativeAd ?: return
            val l = lifecycle ?: return
            val container = adContainer ?: return
            container.removeAllViews()
            ad.attachAd(l, container)
            // Reached only after a successful attach; if an exception is thrown it is printed and
            // no next refresh is queued from here.
            onAdFinished()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onAdFinished() {
        onAdLoaded?.invoke()
        if (!NavigationHelper.isAdFree()) scheduleRefresh(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (!NavigationHelper.isAdFree()) {
                    handler.removeMessages(14)
                    val message = Message.obtain(handler, 14)
                    handler.sendMessageDelayed(message, 0L)
                }
            }

            Lifecycle.Event.ON_START -> {
                // A pending refresh is left alone, so returning to the foreground does not restart
                // its countdown.
                if (!handler.hasMessages(14)) {
                    scheduleRefresh(this)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                adContainer?.removeAllViews()
                nativeAd = null
                adContainer = null
                activity = null
                onAdLoaded = null
                canShowAd = null
                handler.removeCallbacksAndMessages(this)
            }

            else -> {}
        }
    }

    companion object {
        private fun scheduleRefresh(control: UpdateNativeAdControl<*>) {
            val delay = control.refreshDelayMs.let {
                if (it <= 0L) 10000L else it
            }
            // Removing the pending message first keeps at most one refresh queued at a time.
            control.handler.removeMessages(14)
            val message = Message.obtain(control.handler, 14)
            control.handler.sendMessageDelayed(message, delay)
        }
    }
}
