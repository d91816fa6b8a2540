/*
 * Describes one local notification and supplies its images and the time it should fire. Both
 * bitmap loaders run Glide on the IO dispatcher with memory and disk caching turned off. They fall
 * back to bundled drawables when no URL is given and return null if a load fails. The fire time is
 * parsed from the "H:M:S" text on the first call to triggerTime and then cached. It always points
 * to the next occurrence of that clock time, either today or tomorrow.
 */
package com.valvobex.wallpaper.data.model.notification

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class LocalNotificationTask(
    val type: Int,
    val title: String,
    val text: String,
    val bigIcon: String? = null,
    val bigPicture: String? = null,
    val time: String,
) {
    /**
     * Caches the first result of triggerTime(). It is declared outside the constructor, so equals,
     * hashCode and copy ignore it, and a copy starts with no cached value.
     */
    private var _triggerTime: Long? = null

    suspend fun getBigIconBitmap(context: Context): Bitmap? = withContext(Dispatchers.IO) {
        try {
            // submit().get() blocks the calling thread until the bitmap is ready, which is why
            // this runs on Dispatchers.IO.
            val options = Glide.with(context).asBitmap().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            if (bigIcon.isNullOrBlank()) {
                options.load(R.drawable.local_notification_large_icon).submit().get()
            } else {
                options.load(bigIcon).submit().get()
            }
        } catch (e: Exception) {
            // Any load error, such as an unreachable URL, gives null instead of throwing to the
            // caller.
            null
        }
    }

    suspend fun getBigPictureBitmap(context: Context): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val options = Glide.with(context).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                // A null or blank URL uses the bundled picture resource instead.
                if (bigPicture.isNullOrBlank()) {
                    options.load(R.drawable.local_notification_big_picture).submit().get()
                } else {
                    options.load(bigPicture).submit().get()
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    companion object {
        const val TYPE_DAILY_REWARD = 200
        const val TYPE_CHECK_IN = 300
        const val TYPE_LUCK_SPIN = 400

        const val DESTINATION = "destination"
        const val COIN_CENTER = "coin_center"

        private const val TIME_SEPARATOR = ':'

        private fun computeTriggerTime(timeText: String): Long {
            val time = parseTime(timeText)
            return computeTriggerTime(time.first, time.second, time.third)
        }

        private fun parseTime(timeText: String): Triple<Int, Int, Int> {
            return try {
                // For example, "07:30:00" splits into ["07", "30", "00"] and becomes Triple(7, 30,
                // 0). Missing parts or non-numeric parts throw, and that exception is caught
                // below.
                val times = timeText.split(TIME_SEPARATOR)
                val hours = times[0].toInt()
                val minutes = times[1].toInt()
                val seconds = times[2].toInt()
                Triple(hours, minutes, seconds)
            } catch (e: Exception) {
                // The fallback picks a random whole hour from 8 to 23, since the upper bound is
                // exclusive, with minute and second set to zero.
                Triple(Random.nextInt(8, 24), 0, 0)
            }
        }

        private fun computeTriggerTime(hour: Int, minute: Int, second: Int): Long {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis
            // Only hour, minute and second are set, so the millisecond value is kept from the
            // current time.
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            val alarmTime = calendar.timeInMillis
            // A time at or before now moves forward one day. At 21:00, "20:00:00" resolves to
            // 20:00 tomorrow.
            return if (alarmTime <= currentTime) alarmTime + TimeUnit.DAYS.toMillis(1) else alarmTime
        }
    }

    /**
     * The time is computed once and then reused, so later calls return the same instant even after
     * it has passed.
     */
    fun triggerTime(): Long {
        val triggerTime = _triggerTime
        return if (triggerTime != null) {
            triggerTime
        } else {
            val computedTime = computeTriggerTime(time)
            _triggerTime = computedTime
            computedTime
        }
    }
}
