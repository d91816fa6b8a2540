package ads3

import android.app.Activity
import android.view.ViewGroup
import ad.position.AdModel
import app.ads.events.AdEventReporter
import app.ads.events.NativeAdBinder
import ads.DestroyableAd

interface AdInstance {
  val oid: String
  val positionId: String get() = oid

  /**
   * Starts loading; returns whether a new load was started.
   */
  fun load(activity: Activity): Boolean
  /**
   * Returns whether the ad was shown.
   */
  fun show(activity: Activity): Boolean
  fun hasReadyAd(): Boolean = isReady()
  fun isReady(): Boolean = hasReadyAd()
  fun addAdLoadListener(listener: AdEventReporter)
  fun removeAdLoadListener(listener: AdEventReporter)
  fun removeAdLoadListeners()
  /**
   * Takes the best fresh loaded ad out of the cache; null when none.
   */
  fun popAd(): AdModel? = null
  fun getSharedAd(): AdModel? = popAd()
  fun getModel(): AdModel? = getSharedAd()
  fun clear()
  /**
   * Renders a loaded native ad into the container; null when there is none.
   */
  fun renderAd(adContainer: ViewGroup, nativeAdBinder: NativeAdBinder?): DestroyableAd? = showInto(adContainer, nativeAdBinder)
  fun showInto(container: ViewGroup, binder: NativeAdBinder?): DestroyableAd? = renderAd(container, binder)

  // Names the screens use for the same members.
  val id: String get() = oid
  val placement: String get() = oid
  fun placementId(): String = oid
  fun adName(): String = oid
  fun bind(container: ViewGroup, binder: NativeAdBinder?): DestroyableAd? = renderAd(container, binder)
  fun setAdListener(listener: AdEventReporter) = addAdLoadListener(listener)
  fun removeListener(listener: AdEventReporter?) { if (listener != null) removeAdLoadListener(listener) }
  fun release() = removeAdLoadListeners()
  fun destroy() = clear()
  /** The ad config has no switch-off flag, so a registered position is never disabled. */
  val isDisabled: Boolean get() = false
}
