/*
 * Serves wallpaper lists, single wallpapers, uploads and server time from a Retrofit service. It
 * also parses app settings, such as ad, subscription, puzzle, notification and coin configs, from
 * JSON strings read through RemoteConfigDefaults with one shared Gson instance. Network calls go
 * through a lazily built WallpaperService, so a system property read on first use fixes its base
 * URL. Most fetchers catch exceptions and return Result.Error instead of throwing, while the ad
 * and subscription getters return null. Work moves to Dispatchers.IO or Dispatchers.Default where
 * the method asks for it.
 */
package com.valvobex.wallpaper.data.source.remote

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.coin.TaskConfig
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.data.source.WallpaperService
import com.valvobex.wallpaper.data.source.WallpapersDataSource
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import appflow.AppFlowUtils
import app.util.FileUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import reporting.Analytics
import remoteconfig.RemoteConfigDefaults
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlinx.coroutines.delay

/**
 * Implements WallpapersDataSource; the Context is used only to read the bundled raw coin config.
 */
class WallpapersRemoteDataSource(private val context: Context) : WallpapersDataSource {

    /**
     * Created once on first use and shared by every config parser in this class.
     */
    private val gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Built on first access, so PROP_BASE_URL must be set before the first network call; changing
     * the property afterwards does not affect this instance.
     */
    private val wallpaperService: WallpaperService by lazy {
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty(PROP_BASE_URL, "https://api.wallpaper.example")!!)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClientFactory.getOkHttpClient())
            .build()
        retrofit.create(WallpaperService::class.java)
    }

    override suspend fun getRecommendWallpapers(
        offset: Int,
        size: Int
    ): Result<ApiWallpaper> {
        // Runs on the IO dispatcher, and the category is always "more", so offset and size page
        // through that one list.
        return withContext(Dispatchers.IO) {
            try {
                val response = wallpaperService.getRecommendWallpapers(
                    category = "more",
                    offset = offset,
                    size = size
                )
                // A response with null data becomes an IllegalStateException carrying the server's
                // errorMsg. The catch below turns it into Result.Error, so callers see one error
                // path for both transport failures and server-reported errors.
                response.data?.let {
                    Result.Success(it)
                } ?: throw IllegalStateException(response.errorMsg)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun getWallpapers(
        category: String?,
        offset: Int,
        size: Int
    ): Result<ApiWallpaper> {
        // Runs in the caller's coroutine context with no dispatcher switch, and a null category is
        // passed to the service unchanged.
        return try {
            val response = wallpaperService.getWallpapers(
                category = category,
                offset = offset,
                size = size
            )
            response.data?.let {
                Result.Success(it)
            } ?: throw IllegalStateException(response.errorMsg)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getWallpaper(wallpaperKey: String): Result<ApiItemWrapper> {
        return withContext(Dispatchers.IO) {
            try {
                // Same null-data rule as the list fetchers: missing data yields Result.Error
                // holding the server's errorMsg.
                val response = wallpaperService.getWallpaper(wallpaperKey)
                response.data?.let {
                    Result.Success(it)
                } ?: throw IllegalStateException(response.errorMsg)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun getWallpapersHistory(): Result<History> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getAdConfig(): AdConfig? {
        // The string is read before the dispatcher switch, so only parsing runs on
        // Dispatchers.Default; a parse exception yields null rather than an error result.
        val json = RemoteConfigDefaults.getString("ad_config")
        return withContext(Dispatchers.Default) {
            try {
                gson.fromJson(json, AdConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun getSubsConfig(): SubsConfig? {
        // Same pattern as getAdConfig: malformed JSON gives null instead of an exception.
        val json = RemoteConfigDefaults.getString("subs_config")
        return withContext(Dispatchers.Default) {
            try {
                gson.fromJson(json, SubsConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun getConfigBgList(diyType: Int): Result<ApiConfigBg> {
        return withContext(Dispatchers.IO) {
            try {
                // type 3 is the 4D diy wallpaper
                val key = if (diyType == 3) {
                    "diy_4d_image_background"
                } else {
                    "diy_image_background"
                }

                // Any diyType other than 3 uses the ordinary background key. An empty config
                // string is reported as Result.Error wrapping a NullPointerException, and parse
                // failures are printed and wrapped as well.
                val data = RemoteConfigDefaults.getString(key)
                if (data.isNotEmpty()) {
                    Result.Success(gson.fromJson(data, ApiConfigBg::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    override suspend fun getPuzzleConfig(): Result<PuzzleConfig> {
        return withContext(Dispatchers.IO) {
            try {
                // An empty string means no config, so Result.Error is returned without attempting
                // to parse.
                val data = RemoteConfigDefaults.getString("puzzle_config")
                if (data.isNotEmpty()) {
                    Result.Success(gson.fromJson(data, PuzzleConfig::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> {
        return withContext(Dispatchers.IO) {
            try {
                // Same empty check and error wrapping as getPuzzleConfig, keyed on feed_promotion.
                val data = RemoteConfigDefaults.getString("feed_promotion")
                if (data.isNotEmpty()) {
                    Result.Success(gson.fromJson(data, PromotionFeed::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        val data = RemoteConfigDefaults.getString("local_notification")
        // Uses isBlank rather than isNotEmpty, so a whitespace-only value also counts as missing
        // and returns early before any dispatcher switch.
        if (data.isBlank()) {
            return Result.Error(IllegalStateException("no remote local_notification config"))
        }

        return withContext(Dispatchers.Default) {
            try {
                val config: LocalNotificationConfig = gson.fromJson(data, LocalNotificationConfig::class.java)
                // Only the tasks list of the parsed config is handed back to the caller.
                Result.Success(config.tasks)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> {
        return try {
            // falls back to the bundled raw config when the remote one is empty
            val data = RemoteConfigDefaults.getString("coin_config").ifEmpty {
                withContext(Dispatchers.IO) {
                    AppFlowUtils.readRawResource(context, R.raw.coin_config)
                }
            }
            // Parsing runs on Default after any raw-resource read on IO. A missing tasks field
            // becomes an empty list, so a Success here never carries null.
            val config = withContext(Dispatchers.Default) {
                gson.fromJson(data, TaskConfig::class.java)
            }
            Result.Success(config.tasks ?: emptyList())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override fun dailyCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override fun continuousCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLastContinuousCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getContinuousCheckInDays(): Int {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshContinuousCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshDailyCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override fun saveCoins(coins: Int) {
        throw IllegalStateException("远程尚未支持")
    }

    override fun consumeCoins(coins: Int) {
        throw IllegalStateException("远程尚未支持")
    }

    override fun refreshCoinsBalance() {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observerCoinsBalance(): LiveData<Int> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun upload(file: File, type: Int, name: String, author: String): Boolean {
        // Elapsed time comes from the monotonic clock, so the minimum-duration wait below is
        // unaffected by wall-clock changes.
        val startTime = SystemClock.elapsedRealtime()
        val params = arrayListOf<MultipartBody.Part>()
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val fileName = file.name
        val ext = FileUtils.ext(file)
        // The extension from FileUtils.ext is appended with a dot unless the name already ends
        // with it, so a file named photo with ext jpg is sent as photo.jpg.
        val parts = MultipartBody.Part
            .createFormData("resource", if (fileName.endsWith(ext)) fileName else "$fileName.$ext", body)
        params.add(parts)
        // The metadata travels as plain form fields alongside the file part named resource, with
        // type converted to its decimal string.
        params.add(MultipartBody.Part.createFormData("type", type.toString()))
        params.add(MultipartBody.Part.createFormData("name", name))
        params.add(MultipartBody.Part.createFormData("author", author))

        // True means only that uploadWallpaper returned without throwing; the response itself is
        // not inspected.
        val result = try {
            wallpaperService.uploadWallpaper(params)
            true
        } catch (e: Exception) {
            false
        }

        val cost = SystemClock.elapsedRealtime() - startTime

        // Pads every upload to at least one second: a 300 ms upload waits another 700 ms, while a
        // 1500 ms one returns at once. The wait applies to both success and failure.
        if (cost < WALLPAPER_UPLOAD_MIN_DURATION) {
            delay(WALLPAPER_UPLOAD_MIN_DURATION - cost)
        }

        return result
    }

    override fun destroy() {
    }

    override suspend fun getServerTime(): Result<Long> {
        return try {
            // The time URL is read from PROP_TIME_URL on every call rather than cached like the
            // base URL.
            val response = wallpaperService.getServerTime(System.getProperty(PROP_TIME_URL, "http://worldtimeapi.org/api/timezone/Etc/UTC")!!)
            Result.Success(response.unixtime)
        } catch (e: Exception) {
            e.printStackTrace()

            Analytics.track(
                "server_time",
                "failed",
                null
            )

            // A failure is tracked as a server_time "failed" event and still reported as Success
            // with the device clock in whole seconds, so 1,700,000,000,123 ms becomes
            // 1,700,000,000. Callers never receive Result.Error from this method.
            Result.Success(System.currentTimeMillis() / 1000)
        }
    }

    companion object {
        /**
         * Minimum time in milliseconds that upload takes before returning its result.
         */
        private const val WALLPAPER_UPLOAD_MIN_DURATION = 1000L

        /** System properties that point the API and the time service elsewhere (the local stub server). */
        const val PROP_BASE_URL = "wallpaper.api.base_url"
        const val PROP_TIME_URL = "wallpaper.api.time_url"
    }
}
