/*
 * No-argument callable that starts an intent from the bridge's activity through IntentUtils, then
 * reports true.
 */
package diy

import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import app.util2.IntentUtils

class BridgeLambda(private val bridge: DiyGetImageBridge): Function0<Boolean> {
    override fun invoke(): Boolean {
        IntentUtils.startIntent(bridge.compatActivity)
        return true
    }
}
