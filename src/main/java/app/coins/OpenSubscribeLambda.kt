/*
 * Opens the subscription screen from the coins center with "coin_center" as its source, whatever
 * value is observed.
 */
package app.coins

import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OpenSubscribeLambda(val activity: CoinsCenterActivity) :
    Lambda<Unit>(1),
    Function1<Unit?, Unit> {
    override fun invoke(unit: Unit?) {
        SubscribeActivity.start(activity, "coin_center")
    }
}
