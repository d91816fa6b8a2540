/*
 * Handles the rate event. In mode 3 with the success page enabled, it records the follow type;
 * otherwise it opens this app's store page.
 */
package app.rateus

import app.util2.IntentUtils.openPlayStore as openAppInStore

internal class RateFollowAction(
	private val owner: RateUsDialog
) : (Unit) -> Unit {
	override fun invoke(p1: Unit) {
		if (owner.mode == 3 && owner.successPageEnabled) {
			owner.followType = "rate_follow_play"
		} else {
			val activity = owner.requireActivity()
			openAppInStore(activity, "com.live.hd.os.wallpapers.backgrounds.uhd4k", null)
		}
	}
}
