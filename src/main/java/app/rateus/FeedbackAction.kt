/*
 * Handles the feedback event. In mode 3 with the success page enabled, it only records the follow
 * type. Otherwise it opens an email app, and shows a toast when no email app is available.
 */
package app.rateus

import android.widget.Toast

import app.util2.IntentUtils.sendEmail

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

internal class FeedbackAction(
	private val owner: RateUsDialog
) : (Unit) -> Unit {
	override fun invoke(p1: Unit) {
		if (owner.mode == 3 && owner.successPageEnabled) {
			owner.followType = "rate_follow_feed_back"
		} else {
			val activity = owner.requireActivity()

			val feedbackEmail = owner.getString(R.string.feedback_email)
			val string = owner.getString(R.string.feedback_subject)
			if (!sendEmail(activity, feedbackEmail, string)) {
				Toast.makeText(activity, R.string.no_email_app, Toast.LENGTH_LONG).show()
			}
		}
	}
}
