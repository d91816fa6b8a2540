package ads3

import android.app.Activity
import android.view.ViewGroup
import ad.position.AdModel
import app.ads.events.AdEventReporter
import app.ads.events.NativeAdBinder
import ads.DestroyableAd

interface AdInstance {
  fun getOid(): String
  fun load()
  /**
   * Returns whether the ad was shown; activity may be null.
   */
  fun show(activity: Activity?): Boolean
  fun canShow(activity: Activity?): Boolean
  fun isLoaded(): Boolean
  fun addListener(adEventReporter: AdEventReporter)
  /**
   * Accepts null.
   */
  fun removeListener(adEventReporter: AdEventReporter?)
  fun getConfig(): AdModel?
  fun clear()
  /**
   * May return null.
   */
  fun createView(activity: ViewGroup, adParams: NativeAdBinder): DestroyableAd?
}
