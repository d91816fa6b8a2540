/*
 * Routes wallpaper, configuration, coin, check-in and notification calls to a local or a remote
 * data source, depending on the kind of data. History, likes, coins and check-ins are served only
 * by the local source, while feeds, server time and coin tasks come from the remote one. Most
 * configuration getters try remote first, fall back to local, and end with an empty default. Three
 * LiveData holders are filled only when their matching refresh method runs, and a wallpaper
 * fetched for a push is held until a consumer takes it.
 */
package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.apimodel.toWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleConfig
import com.valvobex.wallpaper.data.model.updateStateFromHistory
import com.valvobex.wallpaper.data.model.updateStateFromLiked
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rotation.SensorSupport

/**
 * Both sources share the WallpapersDataSource type, so any method called on one can be called on
 * the other; which one serves a call is decided per method below.
 */
class DefaultWallpapersRepository(
    private val wallpapersLocalDataSource: WallpapersDataSource,
    private val wallpapersRemoteDataSource: WallpapersDataSource
) : WallpapersRepository {

    /**
     * Holds the result of the first getSubsConfig call that produced a non-null config; it is
     * reset to null only by destroy().
     */
    private var subsConfigCache: SubsConfig? = null
    /**
     * Stays empty until refreshWallpapersHistory is called, so observers receive nothing before
     * the first refresh.
     */
    private val observableWallpapersHistory = MutableLiveData<Result<History>>()
    private val observableCoinAcquisitionTasks = MutableLiveData<Result<List<Task>>>()
    /**
     * Filled only by refreshLocalNotificationTasks, which uses the same remote-then-local order as
     * getLocalNotificationTasks.
     */
    private val localNotificationTasks = MutableLiveData<Result<List<LocalNotificationTask>>>()

    /**
     * Clearing the subscription cache here makes the next getSubsConfig call fetch again rather
     * than return a stale value.
     */
    override fun destroy() {
        wallpapersLocalDataSource.destroy()
        wallpapersRemoteDataSource.destroy()
        subsConfigCache = null
    }

    override suspend fun getWallpapers(categoryId: String, page: Int, pageSize: Int): Result<ApiWallpaper> {
        return wallpapersRemoteDataSource.getWallpapers(categoryId, page, pageSize)
    }

    override suspend fun getWallpapersHistory(): Result<History> {
        // Wallpapers history always from local.
        return wallpapersLocalDataSource.getWallpapersHistory()
    }

    override fun observeWallpapersHistory(): LiveData<Result<History>> {
        return observableWallpapersHistory
    }

    override suspend fun refreshWallpapersHistory() {
        // The value is assigned through setValue, which LiveData allows only on the main thread,
        // so this must be called from a main-thread coroutine.
        observableWallpapersHistory.value = wallpapersLocalDataSource.getWallpapersHistory()
    }

    override suspend fun saveWallpaperHistory(w: Wallpaper) {
        wallpapersLocalDataSource.saveWallpaperHistory(w)
    }

    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> {
        // Wallpapers likes always from local.
        return wallpapersLocalDataSource.getLikedWallpapers()
    }

    override suspend fun deleteLikedWallpaper(w: Wallpaper) {
        wallpapersLocalDataSource.deleteLikedWallpaper(w)
    }

    override suspend fun saveLikedWallpaper(w: Wallpaper) {
        wallpapersLocalDataSource.saveLikedWallpaper(w)
    }

    override suspend fun getRecommendWallpapers(page: Int, pageSize: Int): Result<ApiWallpaper> {
        return wallpapersRemoteDataSource.getRecommendWallpapers(page, pageSize)
    }

    private var pushWallpapers: List<Wallpaper>? = null
    /**
     * Written only by onPushDataReceived and cleared by getPushWallpaper, so it holds at most one
     * pending wallpaper.
     */
    private var pushWallpaperSingle: Wallpaper? = null

    override fun hasExistPushWallpaper(): Boolean = pushWallpaperSingle != null

    /**
     * Returns the stored wallpaper and clears it in the same call, so a second call returns null
     * until another push arrives.
     */
    override fun getPushWallpaper(): Wallpaper? = pushWallpaperSingle.also { pushWallpaperSingle = null }

    /**
     * Uses the same take-once pattern: the current list is returned, then the field is set to
     * null.
     */
    override fun getPushWallpapers(): List<Wallpaper>? = pushWallpapers.also { pushWallpapers = null }

    /**
     * Switches to the IO dispatcher for the network and disk calls. It only stores a wallpaper;
     * callers use hasExistPushWallpaper and getPushWallpaper to pick it up later.
     */
    override suspend fun onPushDataReceived(pushType: String?, wallpaperKey: String?) {
        withContext(Dispatchers.IO) {
            // Any push type other than the exact string "0", including null, is ignored.
            if (pushType != "0") return@withContext
            if (wallpaperKey.isNullOrEmpty()) return@withContext
            try {
                val result = wallpapersRemoteDataSource.getWallpaper(wallpaperKey)
                if (result is Result.Success) {
                    // If the data is not an ApiItemWrapper, the cast throws and the catch below
                    // swallows it, so nothing is stored.
                    val item = (result.data as ApiItemWrapper).item
                    val context = WallpaperApplication.context
                    // Gyroscope support is detected once and cached.
                    val gyroscope = SensorSupport.hasGyroscope ?: run {
                        // If the service lookup returns null, found becomes false and that false
                        // is cached. Later calls then never query the sensors again.
                        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                        val found = sensorManager?.getSensorList(Sensor.TYPE_ALL)
                            ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
                        SensorSupport.hasGyroscope = found
                        found
                    }
                    // A null item yields a null wallpaper, and the push is then dropped without
                    // touching the stored value.
                    val wallpaper = item?.toWallpaper(gyroscope)
                    if (wallpaper != null) {
                        // Each local lookup is independent. A failed history or likes read skips
                        // only that step, and the wallpaper is still stored.
                        val localWallpapersHistoryResult = wallpapersLocalDataSource.getWallpapersHistory()
                        if (localWallpapersHistoryResult is Result.Success) {
                            listOf(wallpaper).updateStateFromHistory(localWallpapersHistoryResult.data)
                        }
                        val localLikesResult = wallpapersLocalDataSource.getLikedWallpapers()
                        if (localLikesResult is Result.Success) {
                            listOf(wallpaper).updateStateFromLiked(localLikesResult.data)
                        }
                        pushWallpaperSingle = wallpaper
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override suspend fun upload(file: File, type: Int, description: String, extra: String): Boolean {
        return wallpapersRemoteDataSource.upload(file, type, description, extra)
    }

    /**
     * Example: remote returns an error and local returns Success(c), so c is returned. If both
     * fail, the caller gets emptyPuzzleConfig() and never null.
     */
    override suspend fun getPuzzleConfig(): PuzzleConfig {
        val result = wallpapersRemoteDataSource.getPuzzleConfig()
        if (result is Result.Success) {
            return result.data
        }
        val r = wallpapersLocalDataSource.getPuzzleConfig()
        if (r is Result.Success) {
            return r.data
        }
        return emptyPuzzleConfig()
    }

    /**
     * Unlike the other fallbacks, this has no default value, so null is returned when both sources
     * return null.
     */
    override suspend fun getAdConfig(): AdConfig? {
        val cfg = wallpapersRemoteDataSource.getAdConfig()
        if (cfg != null) return cfg

        val cfg2 = wallpapersLocalDataSource.getAdConfig()
        return cfg2
    }

    override fun dailyCheckIn() {
        wallpapersLocalDataSource.dailyCheckIn()
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        return wallpapersLocalDataSource.getLastDailyCheckInTime()
    }

    override suspend fun refreshDailyCheckInStatus() {
        wallpapersLocalDataSource.refreshDailyCheckInStatus()
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        return wallpapersLocalDataSource.observeLastDailyCheckInTime()
    }

    override fun observerCoinsBalance(): LiveData<Int> {
        return wallpapersLocalDataSource.observerCoinsBalance()
    }

    override suspend fun getServerTime(): Result<Long> {
        return wallpapersRemoteDataSource.getServerTime()
    }

    /**
     * Example: on the first call, remote returns null and local returns s, so s is cached and
     * returned. If both return null, the cache stays null and the next call tries both sources
     * again.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        val cached = subsConfigCache
        return if (cached != null) {
            cached
        } else {
            val remote = wallpapersRemoteDataSource.getSubsConfig()
            val cfg = remote ?: wallpapersLocalDataSource.getSubsConfig()
            subsConfigCache = cfg
            subsConfigCache
        }
    }

    override fun saveCoins(coins: Int) {
        wallpapersLocalDataSource.saveCoins(coins)
    }

    override fun consumeCoins(amount: Int) {
        wallpapersLocalDataSource.consumeCoins(amount)
    }

    override fun refreshCoinsBalance() {
        wallpapersLocalDataSource.refreshCoinsBalance()
    }

    /**
     * The same width is passed to both sources, and the remote result takes priority when it
     * succeeds.
     */
    override suspend fun getConfigBgList(width: Int): ApiConfigBg {
        var dataResult = wallpapersRemoteDataSource.getConfigBgList(width)
        if (dataResult is Result.Success)
            return dataResult.data
        dataResult = wallpapersLocalDataSource.getConfigBgList(width)
        if (dataResult is Result.Success)
            return dataResult.data
        // An empty list is returned when neither source succeeds, so callers never receive null.
        return ApiConfigBg(listOf())
    }

    override fun observeCoinAcquisitionTasks(): LiveData<Result<List<Task>>> {
        return observableCoinAcquisitionTasks
    }

    override suspend fun refreshCoinAcquisitionTasks() {
        // Goes through getCoinAcquisitionTasks, so the observed value is the remote result as-is,
        // including an error result. There is no local fallback for coin tasks.
        observableCoinAcquisitionTasks.value = getCoinAcquisitionTasks()
    }

    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> {
        return wallpapersRemoteDataSource.getCoinAcquisitionTasks()
    }

    override suspend fun getPromotionFeedItem(): PromotionFeed {
        var dataResult = wallpapersRemoteDataSource.getPromotionFeedItem()
        if (dataResult is Result.Success)
            return dataResult.data
        dataResult = wallpapersLocalDataSource.getPromotionFeedItem()
        if (dataResult is Result.Success)
            return dataResult.data
        // The default has an empty string and an empty list when neither source succeeds.
        return PromotionFeed("", listOf())
    }

    override fun continuousCheckIn() {
        wallpapersLocalDataSource.continuousCheckIn()
    }

    override suspend fun getLastContinuousCheckInTime(): Long {
        return wallpapersLocalDataSource.getLastContinuousCheckInTime()
    }

    override suspend fun refreshContinuousCheckInStatus() {
        wallpapersLocalDataSource.refreshContinuousCheckInStatus()
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        return wallpapersLocalDataSource.observeLastContinuousCheckInTime()
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> {
        return wallpapersLocalDataSource.observeContinuousCheckInDays()
    }

    override suspend fun getContinuousCheckInDays(): Int {
        return wallpapersLocalDataSource.getContinuousCheckInDays()
    }

    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        // Any non-Success remote result is replaced by the local result, whatever that is. A local
        // error is passed on unchanged.
        return when (val result = wallpapersRemoteDataSource.getLocalNotificationTasks()) {
            is Result.Success -> result
            else -> wallpapersLocalDataSource.getLocalNotificationTasks()
        }
    }

    override fun observeLocalNotificationTasks(): LiveData<Result<List<LocalNotificationTask>>> {
        return localNotificationTasks
    }

    override suspend fun refreshLocalNotificationTasks() {
        localNotificationTasks.value = getLocalNotificationTasks()
    }

    companion object {
        private const val TAG = "WallpapersRepository"
    }
}
