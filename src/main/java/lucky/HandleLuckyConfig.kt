/*
 * Builds one LuckyResult from a task list, a server time result and a cached LuckyConfig, and
 * posts it to the view model. Only the sub-tasks of the first type-400 task become the lucky list,
 * and their states are synced from the config's list when it has one. A failed task result, or a
 * missing or empty sub-task list, posts an Event to _events instead. Every path posts false to
 * _loadingLive before its result or event.
 */
package lucky

import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.LuckyConfig
import com.valvobex.wallpaper.data.model.coin.syncTargetLuckyState
import com.valvobex.wallpaper.data.model.coin.toLuckyList
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.data.model.coin.Task
import app.util.TimeUtils
import app.arch.Event

class HandleLuckyConfig(val tasks: Result<List<Task>>,
                        val serverTimeResult: Result<Long>,
                        val config: LuckyConfig,
                        val viewModel: LuckyViewModel) {

    suspend operator fun invoke() {
        if (tasks is Result.Success<List<Task>>) {
            // currentTime is used as seconds: it is multiplied by 1000 before
            // secondsUntilEndOfDay.
            val currentTime = viewModel.syncServerTime(serverTimeResult)
            // Only the first task of type 400 counts; any other tasks are ignored.
            val next = tasks.data.firstOrNull { task -> task.type == 400 }?.subTasks
            if (!next.isNullOrEmpty()) {
                val luckyList = next.toLuckyList()

                val configLuckyList = config.luckyList
                if (configLuckyList != null) {
                    luckyList.syncTargetLuckyState(configLuckyList)
                }

                var startCountDownTime = config.startCountDownTime
                // Stays -1 unless the countdown resumes.
                var countDownTime = -1L
                // The countdown only resumes on the day it was started
                val configState = if (config.configState == 1 && TimeUtils.isSameDay(
                        currentTime,
                        startCountDownTime
                    ) && TimeUtils.secondsUntilEndOfDay(currentTime * 1000)
                        .also { countDownTime = it } > 0
                ) {
                    // The remaining value is multiplied by 1000; for example 3600 becomes 3600000.
                    countDownTime *= 1000
                    // On resume the start time moves to now. Otherwise the config's start time is
                    // kept, with state 0 and residue -1.
                    startCountDownTime = currentTime
                    1
                } else 0

                viewModel._loadingLive.postValue(false)
                viewModel._luckyResult.postValue(LuckyResult().apply {
                    // isResetLucky comes from whether the cached config is empty.
                    isResetLucky = config.isEmpty()
                    this.configState = configState
                    this.startCountDownTime = startCountDownTime
                    this.residueCountTime = countDownTime
                    this.serverTime = currentTime
                    this.alreadyLotteryList = config.alreadyLotteryList
                    this.luckyList = luckyList
                    this.luckNumber = config.luckNumber
                    this.exemptAdNumber = config.exemptAdNumber
                    this.exemptAdTime = config.exemptAdTime
                })
            } else {
                viewModel._loadingLive.postValue(false)
                viewModel._events.postValue(Event(Unit))
            }
        } else {
            viewModel._loadingLive.postValue(false)
            viewModel._events.postValue(Event(Unit))
        }
    }
}
