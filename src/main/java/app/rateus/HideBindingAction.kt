/*
 * Fades the dialog's root view out over 100 ms, then dismisses the dialog.
 */
package app.rateus

import app.support.dismissSafely

internal class HideBindingAction(
	private val owner: RateUsDialog
) : (Unit) -> Unit {
	override fun invoke(p1: Unit) {
		owner.binding.root.animate().run {
			alpha(0.0f)
			setDuration(100)
			withEndAction { owner.dismissSafely() }
		}
	}
}
