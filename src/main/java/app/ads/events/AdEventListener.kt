/*
 * Callbacks for an ad's lifecycle, each keyed by the oid string of the ad it concerns.
 */
package app.ads.events

import ad.position.AdModel
import ads.AdId

interface AdEventListener {
    fun onAdFailed(oid: String, adId: AdId, errorMsg: String)

    fun onAdResult(oid: String, model: AdModel)

    fun onAdClosed(oid: String)

    fun onAdShown(oid: String, adId: AdId)

    fun onAdClicked(oid: String, adId: AdId)
}
