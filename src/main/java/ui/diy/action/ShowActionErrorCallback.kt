/*
 * Callback that shows the activity's action error, then always returns true.
 */
package ui.diy.action

import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import app.util.showActionError

class ShowActionErrorCallback(private val activity: DiyActionActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.showActionError()
        return true
    }
}
