/*
 * Records the current server time in seconds as luckyConfig.startCountDownTime. It then passes
 * receiver the milliseconds left until the end of the day; for example, 3600 seconds gives
 * 3600000.
 */
package lucky

import app.util.TimeUtils

suspend fun LuckyViewModel.startCountDownLuckySpinTime(receiver: (Long) -> Unit) {
    val serverTime = repository.getServerTime()
    val currentLong = syncServerTime(serverTime)
    val minus = TimeUtils.secondsUntilEndOfDay(currentLong)
    luckyConfig.startCountDownTime = currentLong
    receiver.invoke(minus * 1000L)
}
