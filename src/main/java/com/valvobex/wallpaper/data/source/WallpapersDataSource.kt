/*
 * Declares what a wallpaper data source offers. Wallpaper listings, likes and history come back
 * wrapped in Result, and check-in times, streak days and the coin balance can be read once or
 * observed as LiveData. It also covers remote configs, task lists, an upload and a destroy hook.
 * The check-in and coin methods come in matching sets: one-shot getters, observe methods returning
 * LiveData, refresh calls, and actions such as dailyCheckIn or consumeCoins.
 */
package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import java.io.File

interface WallpapersDataSource {

    companion object {
        /**
         * The two layout codes are the ints 11 and 12 and must stay distinct to be told apart.
         */
        const val WALLPAPER_LAYOUT_DIALOG = 11
        const val WALLPAPER_LAYOUT_DETAIL = 12
        /**
         * Kept as a String, matching the nullable String push type that
         * WallpapersRepository.onPushDataReceived receives.
         */
        const val PUSH_TYPE_WALLPAPER = "0"
    }

    suspend fun getWallpapers(pageName: String?, offset: Int, fetchSize: Int): Result<ApiWallpaper>

    /**
     * Takes no page name, unlike getWallpapers, so the implementation chooses the page itself.
     */
    suspend fun getRecommendWallpapers(offset: Int, fetchSize: Int): Result<ApiWallpaper>

    suspend fun getWallpaper(resourceKey: String): Result<ApiItemWrapper>

    suspend fun getLikedWallpapers(): Result<LikedWallpaper>

    suspend fun getWallpapersHistory(): Result<History>

    suspend fun saveLikedWallpaper(wallpaper: Wallpaper)

    suspend fun saveWallpaperHistory(wallpaper: Wallpaper)

    suspend fun deleteLikedWallpaper(wallpaper: Wallpaper)

    /**
     * The time comes back inside Result, letting callers tell a failed read from a value.
     */
    suspend fun getServerTime(): Result<Long>

    suspend fun refreshDailyCheckInStatus()

    fun observeLastDailyCheckInTime(): LiveData<Long>
    suspend fun getLastDailyCheckInTime(): Long

    suspend fun getLastContinuousCheckInTime(): Long
    suspend fun getContinuousCheckInDays(): Int

    suspend fun refreshContinuousCheckInStatus()
    fun observeContinuousCheckInDays(): LiveData<Int>
    fun observeLastContinuousCheckInTime(): LiveData<Long>
    /**
     * The check-in actions are neither suspend nor returning, so their outcome is read back
     * through the observe methods or the suspend getters.
     */
    fun dailyCheckIn()

    /**
     * saveCoins and consumeCoins return nothing; the balance is read through observerCoinsBalance
     * after refreshCoinsBalance.
     */
    fun saveCoins(value: Int)
    fun observerCoinsBalance(): LiveData<Int>
    fun refreshCoinsBalance()

    fun continuousCheckIn()
    fun consumeCoins(value: Int)

    suspend fun getPuzzleConfig(): Result<PuzzleConfig>

    /**
     * Unlike most reads here, the subscription and ad configs come back as nullable values rather
     * than Result.
     */
    suspend fun getSubsConfig(): SubsConfig?

    suspend fun getAdConfig(): AdConfig?

    suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>>

    suspend fun getPromotionFeedItem(): Result<PromotionFeed>

    suspend fun getCoinAcquisitionTasks() : Result<List<Task>>

    /**
     * Success or failure is reported only as a Boolean; the parameter named titile carries the
     * title.
     */
    suspend fun upload(file: File, width: Int, titile: String, desc: String): Boolean

    suspend fun getConfigBgList(type: Int): Result<ApiConfigBg>

    fun destroy()
}
