/*
 * Runs the set-as sheet's loadAd once an ad loads, but only if the fragment is still added and
 * resumed.
 */
package app.setas

import app.ads.events.AdEventReporter

class ResumeAdCallback(private val fragment: WallpaperSetAsFragment) : AdEventReporter() {
    override fun reportLoaded(oid: String) {
        if (fragment.isAdded && fragment.isResumed) {
            fragment.loadAd()
        }
    }
}
