package app.ads.events

import ads.AdId

// Reporting hooks; every hook does nothing unless overridden.
open class AdEventReporter {

    /**
     * Called with the placement id; the base version ignores it, so subclasses choose which events
     * to record.
     */
    open fun reportClosed(oid: String) {
    }

    open fun reportFailed(oid: String, errorMsg: String) {
    }

    open fun reportLoaded(oid: String) {
    }

    open fun reportShown(oid: String, adId: AdId) {
    }


    open fun reportClicked(oid: String, adId: AdId) {
    }
}
