package lucky

import app.support.showDialogSafely
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.delay

/**
 * Reads the luck number, waits 500 ms and then shows the award coin dialog through [LuckyActivity].
 */
suspend fun awardCoinDialogCoroutine(activity: LuckyActivity, amount: Int) {
  // The luck check uses the value at this moment, before the delay.
  val shouldAward = activity.viewModel.luckyConfig.luckNumber < 7
  // The delay makes the dialog appear 500 ms later.
  delay(500L)
  activity.runIfAlive(AwardCoinDialogAction(activity, amount, shouldAward))
}

/** Opens the award coin dialog with the current coin balance. */
class AwardCoinDialogAction(val activity: LuckyActivity, val amount: Int, val shouldAward: Boolean) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    // A missing balance is shown as 0.
    val coins = activity.viewModel.coinsBalance.value ?: 0
    LuckyAwardDialog.newInstance(coins, amount, shouldAward).also {
      // The dialog is stored in spinCallback and the activity handles its again button.
      activity.spinCallback = it
      activity.spinCallback?.onAgainClick = activity
      activity.spinCallback
        ?.showDialogSafely(activity.supportFragmentManager, "award_coin_tag")
    }
  }
}
