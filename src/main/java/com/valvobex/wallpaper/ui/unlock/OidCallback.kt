/*
 * Ad load callback that puts the loaded native ad into the supplied layout, but only while the
 * activity is resumed.
 */
package com.valvobex.wallpaper.ui.unlock

import app.ads.events.AdEventReporter
import app.ads.UnlockSuccessPageNative
import android.view.ViewGroup
import app.ui.BaseActivity

class OidCallback(private val activity: BaseActivity, private val adLayout: ViewGroup) :
    AdEventReporter() {

    override fun reportLoaded(oid: String) {
        // A load that finishes while the screen is paused or stopped is not attached.
        if (!activity.isResumed) {
            return
        }
        UnlockSuccessPageNative.attachAd(activity.lifecycle, adLayout)
    }

    override fun reportFailed(oid: String, errorMsg: String) {
        super.reportFailed(oid, errorMsg)
    }
}
