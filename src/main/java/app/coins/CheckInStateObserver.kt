/*
 * When the observed event fires, shows the continuous coins reward ad if ready, using the
 * fragment's activity.
 */
package app.coins

import app.ads.ContinuousCoinsReward
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment
import kotlin.jvm.internal.Lambda

class CheckInStateObserver(val fragment: ContinuousCheckInDialogFragment) :
    Lambda<Unit>(1),
    Function1<Unit?, Unit> {
    override fun invoke(unit: Unit?) {
        ContinuousCoinsReward.showIfReady(fragment.requireActivity())
    }
}
