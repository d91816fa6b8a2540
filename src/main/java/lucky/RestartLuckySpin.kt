/*
 * Resets the spin board by setting every prize in the last result to state 0. It then publishes a
 * new LuckyResult with a fresh server time and the limits taken from luckyConfig.
 */
package lucky

import com.valvobex.wallpaper.data.model.coin.LuckyResult

suspend fun LuckyViewModel.reStartLuckySpin(){
    // Does nothing while a restart is flagged or before any result exists.
    if (isRestarting) return

    val lastLuckyResult = _luckyResult.value ?: return
    val serverTime = repository.getServerTime()
    isRestarting = true

    // The items are changed in place, and the same list is reused in the new result.
    lastLuckyResult.luckyList?.forEach {
        it.state = 0
    }
    _luckyResult.value = LuckyResult().apply {
        isResetLucky = true
        configState = 0
        luckyList = lastLuckyResult.luckyList
        // This also updates serverTimeMillis.
        this.serverTime = syncServerTime(serverTime)
        startCountDownTime = 0
        alreadyLotteryList = emptyList()
        luckNumber = luckyConfig.luckNumber
        exemptAdNumber = luckyConfig.exemptAdNumber
        exemptAdTime = luckyConfig.exemptAdTime
    }
    isRestarting = false
}
