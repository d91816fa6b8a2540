/*
 * No-argument callback that runs IntentUtils.refresh on the activity and then reports true.
 */
package app.diy.chose

import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import app.util2.IntentUtils

class RefreshLambda(
    private val activity: DiyChoseBgActivity
) : (() -> Boolean) {
    override fun invoke(): Boolean {
        IntentUtils.refresh(activity)
        return true
    }
}
