/*
 * One shared instance, and setting it on a view also makes that view clickable.
 */
package ui.ads

import android.view.View

/** A click listener that does nothing, so a view takes taps without passing them on. */
object ClickHandlers : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
