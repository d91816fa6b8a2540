/*
 * Wraps a single call to the activity's spin command handler, with command 12, as a no-argument
 * function.
 */
package lucky

import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import kotlin.jvm.internal.Lambda

/** Calls [LuckyActivity.handleSpinCommand] with command 12. */
class LuckyRetryAction(val activity: LuckyActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        with(LuckyActivity) { activity.handleSpinCommand(12) }
    }
}
