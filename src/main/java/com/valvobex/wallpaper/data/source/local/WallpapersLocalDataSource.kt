/*
 * Serves the local side of WallpapersDataSource. JSON from bundled raw resources and from
 * AppFlowUtils cached text is parsed with one shared Gson into Result values. The liked and
 * history lists live as JSON files in the app's files directory and are rewritten whole on each
 * change. Coin balance and check-in state live under SpUtils keys and are mirrored into
 * MutableLiveData fields. Because those methods set LiveData values directly, callers need the
 * main thread. Several remote-only operations throw IllegalStateException.
 */
package com.valvobex.wallpaper.data.source.local

import appflow.AppFlowUtils
import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
import com.valvobex.wallpaper.data.apimodel.ApiResult
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.WallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.data.source.WallpapersDataSource
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import app.util.SpUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The constructor context supplies filesDir and the raw resources; getWallpapers reads through
 * WallpaperApplication.context instead.
 */
class WallpapersLocalDataSource(private val context: Context) : WallpapersDataSource {

    /**
     * Built on first use. The registered WallpaperJsonDeserializer handles the Wallpaper items
     * inside the History and LikedWallpaper lists that this class reads.
     */
    internal val gson: Gson by lazy {
        GsonBuilder().apply {
            registerTypeAdapter(Wallpaper::class.java, WallpaperJsonDeserializer())
        }.create()
    }

    private companion object {
        const val TAG = "WallpapersLocalDataSour"

        /**
         * SpUtils key for the coin balance, read and written by the coin methods; a missing value
         * reads as 0.
         */
        const val KEY_USER_COINS_BALANCE = "user_coins_balance"

        /**
         * Written by dailyCheckIn and read as 0 when absent.
         */
        const val KEY_LAST_DAILY_CHECK_IN_TIME = "last_daily_check_in_time"

        /**
         * Timestamp that getContinuousCheckInDays checks the stored streak against.
         */
        const val KEY_LAST_CONTINUOUS_CHECK_IN_TIME = "last_continuous_check_in_time"

        /**
         * Stored streak length, which getContinuousCheckInDays may reset to 0 when it reads it.
         */
        const val KEY_CONTINUOUS_CHECK_IN_DAYS = "continuous_check_in_days"

        /**
         * Both files sit in context.filesDir; see historyFile and likedFile.
         */
        const val HISTORY_FILENAME = "history.json"
        const val LIKED_FILENAME = "liked.json"
    }

    /**
     * Null until observerCoinsBalance, refreshCoinsBalance or a coin change fills it.
     */
    private val observableCoinsBalance = MutableLiveData<Int>()
    private val observableLastDailyCheckInTime = MutableLiveData<Long>() // 上次每日签到的时间戳
    private val observableLastContinuousCheckInTime = MutableLiveData<Long>() // 上次连续签到的时间戳
    /**
     * continuousCheckIn builds on this value when it is set, so it has to match storage;
     * refreshContinuousCheckInStatus resyncs it.
     */
    private val observableContinuousCheckInDays = MutableLiveData<Int>() // 连续签到的天数

    /**
     * Holds nothing to release.
     */
    override fun destroy() {

    }

    /**
     * Throws IllegalStateException on every call rather than returning a Result.
     */
    override suspend fun upload(file: File, userId: Int, title: String, tags: String): Boolean {
        throw IllegalStateException("本地不支持")
    }

    /**
     * Reads the text cached under wallpapers_<page>. For example, page "2" gives key wallpapers_2
     * and a null page gives wallpapers_null. A response without data throws with its errorMsg and,
     * like any read or parse failure, comes back as Result.Error.
     */
    override suspend fun getWallpapers(page: String?, size: Int, index: Int): Result<ApiWallpaper> {
        return withContext(Dispatchers.IO) {
            val key = "wallpapers_$page"
            try {
                val text = AppFlowUtils.readCachedText(WallpaperApplication.context, key)
                val result: ApiResult<ApiWallpaper> = gson.fromJson(text, object : TypeToken<ApiResult<ApiWallpaper>>() {}.type)
                result.data?.let {
                    Result.Success(it)
                } ?: throw IllegalStateException(result.errorMsg)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Always returns Result.Error without reading anything.
     */
    override suspend fun getRecommendWallpapers(size: Int, index: Int): Result<ApiWallpaper> {
        return Result.Error(NullPointerException("local Recommend Wallpapers is null"))
    }

    /**
     * Throws on every call instead of returning a Result.
     */
    override suspend fun getWallpaper(id: String): Result<ApiItemWrapper> {
        throw  IllegalStateException("本地不支持")
    }

    /**
     * A missing or empty liked.json yields an empty list, not an error; only read or parse
     * exceptions become Result.Error.
     */
    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> {
        return withContext(Dispatchers.IO) {
            try {
                val likedFile = likedFile()
                if (!likedFile.exists()) {
                    return@withContext Result.Success(LikedWallpaper(mutableListOf()))
                }
                val text = likedFile.readText()
                if (text.isEmpty()) {
                    return@withContext Result.Success(LikedWallpaper(mutableListOf()))
                }
                val liked: LikedWallpaper = gson.fromJson(text, LikedWallpaper::class.java)
                return@withContext Result.Success(liked)
            } catch (e: Exception) {
                return@withContext Result.Error(e)
            }
        }
    }

    /**
     * Keeps one entry per key, newest first. Saving B into [A, B, C] gives [B, A, C].
     */
    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) {
        saveLikedWallpaperInner {
            it.wallpapers.removeAll { item -> item.key == wallpaper.key }
            it.wallpapers.add(0, wallpaper)
        }
    }

    /**
     * Removes every entry with the same key. An absent key leaves the list unchanged, but the file
     * is still rewritten.
     */
    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) {
        saveLikedWallpaperInner {
            it.wallpapers.removeAll { item -> item.key == wallpaper.key }
        }
    }

    /**
     * Read, edit, rewrite of liked.json. A failed read starts from an empty list, so the rewrite
     * then holds only what action produced. Write failures are swallowed, and the caller gets no
     * signal.
     */
    private suspend fun saveLikedWallpaperInner(action: (LikedWallpaper) -> Unit) {
        val wrapper = when (val result = getLikedWallpapers()) {
            is Result.Success -> result.data
            else -> LikedWallpaper(mutableListOf())
        }

        // action edits wrapper in place before it is serialized.
        action(wrapper)

        withContext(Dispatchers.IO) {
            try {
                likedFile().writeText(gson.toJson(wrapper))
            } catch (e: Exception) {
                // 写入失败时忽略
            }
        }
    }

    /**
     * An empty raw resource yields Result.Error with a NullPointerException; parse errors are
     * printed and also returned as Error.
     */
    override suspend fun getPuzzleConfig(): Result<PuzzleConfig> {
        return withContext(Dispatchers.IO) {
            try {
                val res = AppFlowUtils.readRawText(context, R.raw.puzzle_config)
                if (res.isNotEmpty()) {
                    val puzzleConfig = gson.fromJson(res, PuzzleConfig::class.java)
                    Result.Success(puzzleConfig)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same missing or empty file rules as getLikedWallpapers, applied to history.json.
     */
    override suspend fun getWallpapersHistory(): Result<History> {
        return withContext(Dispatchers.IO) {
            try {
                val historyFile = historyFile()
                if (!historyFile.exists()) {
                    return@withContext Result.Success(History(mutableListOf()))
                }
                val text = historyFile.readText()
                if (text.isEmpty()) {
                    return@withContext Result.Success(History(mutableListOf()))
                }
                val history: History = gson.fromJson(text, History::class.java)
                return@withContext Result.Success(history)
            } catch (e: Exception) {
                return@withContext Result.Error(e)
            }
        }
    }

    /**
     * Same read, edit, rewrite cycle as saveLikedWallpaperInner. The viewed item moves to index 0
     * and older copies with its key are dropped. A failed read starts an empty history, and write
     * errors are ignored.
     */
    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) {
        val wrapper = when (val result = getWallpapersHistory()) {
            is Result.Success -> result.data
            else -> History(mutableListOf())
        }

        wrapper.wallpapers.removeAll { item -> item.key == wallpaper.key }
        wrapper.wallpapers.add(0, wallpaper)

        withContext(Dispatchers.IO) {
            try {
                historyFile().writeText(gson.toJson(wrapper))
            } catch (e: Exception) {
                // 写入失败时忽略
            }
        }
    }

    /**
     * There is no empty check here. An empty resource makes Gson return null, so reading tasks
     * throws, and that is returned as Result.Error.
     */
    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> = withContext(Dispatchers.IO) {
        try {
            val res = AppFlowUtils.readRawText(context, R.raw.local_notification)
            val localNotificationConfig = gson.fromJson(res, LocalNotificationConfig::class.java)
            Result.Success(localNotificationConfig.tasks)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Same empty and failure handling as getPuzzleConfig, for the promotion feed resource.
     */
    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> {
        return withContext(Dispatchers.IO) {
            try {
                val res = AppFlowUtils.readRawText(context, R.raw.feed_promotion)

                if (res.isNotEmpty()) {
                    val feed = gson.fromJson(res, PromotionFeed::class.java)
                    Result.Success(feed)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    // 获取指定路径下的文件
    private fun historyFile() = File(context.filesDir, HISTORY_FILENAME)

    private fun likedFile() = File(context.filesDir, LIKED_FILENAME)

    /**
     * Sums and writes to both memory and storage. Example: with nothing loaded and 50 stored,
     * consumeCoins(10) passes -10 and both become 40.
     */
    private fun increaseCoinBalance(delta: Int) {
        // A null LiveData value means the balance is not loaded yet, so the stored balance from
        // SharedPreferences is used as the base.
        val new = (this.observableCoinsBalance.value ?: SpUtils.getInt(KEY_USER_COINS_BALANCE, 0)) + delta
        this.observableCoinsBalance.value = new
        SpUtils.putInt(KEY_USER_COINS_BALANCE, new) //保存至SharedPreference
    }

    override fun saveCoins(coins: Int) = increaseCoinBalance(coins)

    /**
     * Negates coins so that spending goes through the same path as earning.
     */
    override fun consumeCoins(coins: Int) = increaseCoinBalance(-coins)

    /**
     * Replaces any in-memory balance with the stored one.
     */
    override fun refreshCoinsBalance() {
        this.observableCoinsBalance.value = SpUtils.getInt(KEY_USER_COINS_BALANCE, 0)
    }

    /**
     * Returns the same LiveData on every call and loads the stored balance only while its value is
     * null.
     */
    override fun observerCoinsBalance(): LiveData<Int> = this.observableCoinsBalance.also {
        if (it.value == null) {
            // 为null，需要获取
            it.value = SpUtils.getInt(KEY_USER_COINS_BALANCE, 0)
        }
    }

    /**
     * Sets LiveData.value from a suspend function, so the caller's context has to be the main
     * thread.
     */
    override suspend fun refreshDailyCheckInStatus() {
        this.observableLastDailyCheckInTime.value = getLastDailyCheckInTime()
    }

    /**
     * Returns 0 when no check-in was ever stored.
     */
    override suspend fun getLastDailyCheckInTime(): Long = SpUtils.getLong(KEY_LAST_DAILY_CHECK_IN_TIME, 0)

    override suspend fun getLastContinuousCheckInTime(): Long = SpUtils.getLong(KEY_LAST_CONTINUOUS_CHECK_IN_TIME, 0)

    override suspend fun getContinuousCheckInDays(): Int {
        // 连续签到天数有效，有2种方式可拿到：
        // 1、今天刚签到了，那连续签到的天数是正确的
        // 2、已经不是今天，但是连续签到没有被清空，连续签到的天数也是正确的
        val lastContinuousCheckInTime = getLastContinuousCheckInTime()
        // Worked case: a last check-in yesterday at 21:00 plus DAY_IN_MILLIS lands today, so the
        // streak stands. A check-in two days ago, or a never-stored 0, fails both tests and the
        // stored days are reset to 0.
        val isContinuousCheckInDaysValid = DateUtils.isToday(lastContinuousCheckInTime)
                || DateUtils.isToday(lastContinuousCheckInTime + DateUtils.DAY_IN_MILLIS)
        return if (isContinuousCheckInDaysValid) {
            val continuousCheckInDay = SpUtils.getInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
            // Example: 7 stored with the last check-in yesterday returns 0, so the next
            // continuousCheckIn starts at 1. 7 stored with today's check-in stays 7.
            if (continuousCheckInDay >= 7 && !DateUtils.isToday(lastContinuousCheckInTime)) {
                // 连续签到已满7天且今天还未签到，需要清空连续签到的天数
                SpUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
                0
            } else {
                continuousCheckInDay
            }
        } else {
            SpUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
            0
        }
    }

    override suspend fun refreshContinuousCheckInStatus() {
        // 先获取上次连续签到的时间戳
        this.observableLastContinuousCheckInTime.value = getLastContinuousCheckInTime()

        // getContinuousCheckInDays may reset the stored count as a side effect before the value is
        // published.
        this.observableContinuousCheckInDays.value = getContinuousCheckInDays()
    }

    /**
     * Only parsing is guarded. A failing readRawText propagates, while bad JSON returns null
     * instead of a Result.
     */
    override suspend fun getSubsConfig() = withContext(Dispatchers.IO) {
        val json = AppFlowUtils.readRawText(context, R.raw.subs_config)
        try {
            gson.fromJson(json, SubsConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same contract as getSubsConfig, for the ad configuration.
     */
    override suspend fun getAdConfig() = withContext(Dispatchers.IO) {
        val json = AppFlowUtils.readRawText(context, R.raw.ad_config)
        try {
            gson.fromJson(json, AdConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Throws on every call instead of returning a Result.
     */
    override suspend fun getServerTime(): Result<Long> {
        throw IllegalStateException("本地不支持")
    }

    /**
     * Stamps the current time into memory and storage. It changes neither coins nor the continuous
     * streak.
     */
    override fun dailyCheckIn() {
        val now = System.currentTimeMillis()
        observableLastDailyCheckInTime.value = now
        SpUtils.putLong(KEY_LAST_DAILY_CHECK_IN_TIME, now)
    }

    /**
     * Throws on every call instead of returning a Result.
     */
    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> {
        throw IllegalStateException("本地不支持")
    }

    /**
     * Its value stays null until refreshDailyCheckInStatus or dailyCheckIn sets it.
     */
    override fun observeLastDailyCheckInTime(): LiveData<Long> = observableLastDailyCheckInTime

    /**
     * Sets LiveData values, so it runs on the main thread. When the day count is not in memory, it
     * blocks that thread in runBlocking to read it from storage.
     */
    override fun continuousCheckIn() {
        // Read before the timestamp is overwritten, since the stored streak is validated against it.
        val currentDays = this.observableContinuousCheckInDays.value ?: runBlocking { getContinuousCheckInDays() }
        val now = System.currentTimeMillis()
        this.observableLastContinuousCheckInTime.value = now
        SpUtils.putLong(KEY_LAST_CONTINUOUS_CHECK_IN_TIME, now) // 保存

        // Increments the in-memory LiveData value; if it was not loaded yet, the validated stored
        // streak is used instead.
        val increaseDays = currentDays + 1
        // Example: with nothing in memory, 3 stored and the last check-in yesterday, the count
        // becomes 4. With 7 stored, validation resets it to 0 and the new streak is 1.
        this.observableContinuousCheckInDays.value = increaseDays
        SpUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, increaseDays) // 保存
    }

    /**
     * Filled only by refreshContinuousCheckInStatus or continuousCheckIn.
     */
    override fun observeLastContinuousCheckInTime(): LiveData<Long> = observableLastContinuousCheckInTime

    /**
     * Filled only by refreshContinuousCheckInStatus or continuousCheckIn.
     */
    override fun observeContinuousCheckInDays(): LiveData<Int> = observableContinuousCheckInDays

    /**
     * Type 3 selects the 4D background resource and every other value selects the plain one. Empty
     * text or a parse failure gives Result.Error.
     */
    override suspend fun getConfigBgList(type: Int): com.valvobex.wallpaper.data.model.Result<ApiConfigBg> {
        return withContext(Dispatchers.IO) {
            try {
                val res = AppFlowUtils.readRawText(context, if (type == 3) {
                    R.raw.diy_4d_image_background
                } else {
                    R.raw.diy_image_background
                })
                if (res.isNotEmpty()) {
                    val config = gson.fromJson(res, ApiConfigBg::class.java)
                    Result.Success(config)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

}
