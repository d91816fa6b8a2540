/*
 * Declares the wallpaper, like, history, check-in and coin operations of WallpapersDataSource,
 * plus push-wallpaper access and LiveData streams for history, notification tasks and coin tasks.
 * Several signatures differ from the data source. getWallpapers needs a non-null page name and
 * defaults fetchSize to 20. getPuzzleConfig and getPromotionFeedItem return non-null values
 * instead of Result, and getConfigBgList returns a nullable one. Callers of those three get no
 * Result to inspect for failure.
 */
package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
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

interface WallpapersRepository {

    /**
     * Unlike the data source, pageName cannot be null here; the default of 20 matches the
     * service's fetch_size default.
     */
    suspend fun getWallpapers(pageName: String, offset: Int, fetchSize: Int = 20): Result<ApiWallpaper>

    suspend fun getRecommendWallpapers(offset: Int, fetchSize: Int): Result<ApiWallpaper>

    suspend fun saveLikedWallpaper(wallpaper: Wallpaper)

    suspend fun getLikedWallpapers(): Result<LikedWallpaper>

    suspend fun getWallpapersHistory(): Result<History>

    suspend fun saveWallpaperHistory(wallpaper: Wallpaper)

    suspend fun deleteLikedWallpaper(wallpaper: Wallpaper)

    suspend fun getServerTime(): Result<Long>

    fun dailyCheckIn()

    suspend fun getLastDailyCheckInTime() : Long

    fun observeLastDailyCheckInTime(): LiveData<Long>

    fun saveCoins(value: Int)

    fun observerCoinsBalance(): LiveData<Int>

    fun consumeCoins(value: Int)

    suspend fun getContinuousCheckInDays() : Int

    suspend fun getLastContinuousCheckInTime() : Long

    fun observeLastContinuousCheckInTime() : LiveData<Long>

    fun observeContinuousCheckInDays() : LiveData<Int>

    fun continuousCheckIn()

    /**
     * The push wallpaper accessors are plain calls. hasExistPushWallpaper lets a caller check
     * first, since getPushWallpaper and getPushWallpapers may return null.
     */
    fun getPushWallpaper(): Wallpaper?

    fun getPushWallpapers(): List<Wallpaper>?

    fun hasExistPushWallpaper(): Boolean

    /**
     * Both arguments are nullable, so an implementation has to cope with a missing type or
     * payload.
     */
    suspend fun onPushDataReceived(type: String?, dataContent: String?)

    /**
     * Returns PuzzleConfig directly, where the data source method of the same name returns
     * Result<PuzzleConfig>.
     */
    suspend fun getPuzzleConfig(): PuzzleConfig

    suspend fun getSubsConfig(): SubsConfig?

    suspend fun getAdConfig(): AdConfig?

    suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>>

    /**
     * Notification tasks, history and coin tasks each pair a LiveData observer with a suspend
     * refresh call, so observers see new data once the refresh runs.
     */
    fun observeLocalNotificationTasks() : LiveData<Result<List<LocalNotificationTask>>>

    suspend fun refreshDailyCheckInStatus()

    suspend fun refreshContinuousCheckInStatus()

    fun refreshCoinsBalance()

    suspend fun refreshLocalNotificationTasks()

    suspend fun refreshWallpapersHistory()

    fun observeWallpapersHistory() : LiveData<Result<History>>

    /**
     * Non-null PromotionFeed here, while the data source wraps it in Result.
     */
    suspend fun getPromotionFeedItem(): PromotionFeed

    suspend fun getCoinAcquisitionTasks() : Result<List<Task>>

    fun observeCoinAcquisitionTasks() : LiveData<Result<List<Task>>>

    suspend fun refreshCoinAcquisitionTasks()

    suspend fun upload(file: File, width: Int, titile: String, desc: String): Boolean

    /**
     * Nullable ApiConfigBg here, while the data source returns Result<ApiConfigBg>.
     */
    suspend fun getConfigBgList(type: Int): ApiConfigBg?

    fun destroy()
}
