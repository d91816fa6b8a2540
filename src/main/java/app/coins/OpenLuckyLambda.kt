/*
 * Opens the lucky-spin screen from the coins center, passing its source through ExtraStore instead
 * of an intent extra.
 */
package app.coins

import android.content.Intent
import app.util2.IntentUtils
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import kotlin.jvm.internal.Lambda
import extras.ExtraStore

class OpenLuckyLambda(val activity: CoinsCenterActivity) :
    Lambda<Unit>(1),
    Function1<Unit?, Unit> {
    override fun invoke(unit: Unit?) {
        val companion = CoinsCenterActivity.Companion
        // Source is "push" only when the report source equals "push"; every other value, null
        // included, gives "coin_task".
        val str = if (activity.viewModel.reportSource == "push") "push" else "coin_task"
        val intent = Intent(activity, LuckyActivity::class.java)
        // The source is stored before the activity starts.
        ExtraStore.putValue("source", str)
        IntentUtils.startActivitySafely(activity, intent)
    }
}
