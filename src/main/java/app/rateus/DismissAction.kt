/*
 * Event callback that closes the owning rate dialog through dismissSafely.
 */
package app.rateus

import app.support.dismissSafely

internal class DismissAction(
	private val owner: RateUsDialog
) : (Unit) -> Unit {
	override fun invoke(p1: Unit) {
		owner.dismissSafely()
	}
}
