package ui.diy.apply

import app.ads.events.AdEventReporter

class ApplyAdListener(private val dialog: ApplyDiyDialog) : AdEventReporter() {

    override fun reportLoaded(oid: String) {
        // A load can arrive after the dialog leaves or pauses; binding then would touch a view
        // that may be gone.
        if (dialog.isAdded && dialog.isResumed) {
            dialog.bindAd()
        }
    }

}
