package lucky

import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import kotlin.jvm.internal.Lambda

/** Ends the spin state and plays the spin result on the spin view unless it is -1. */
class LuckySpinResultAction(val activity: LuckyActivity) : Lambda<Unit>(1), (Long) -> Unit {
    /**
     * The spin state is cleared even when the result is -1, so the user can spin again.
     */
    override fun invoke(spinResult: Long) {
        activity.setSpinWorking(false)
        if (spinResult != -1L) {
            activity.luckyBinding.luckSpin.startCountDown(spinResult)
        }
    }
}
