/*
 * Local-calendar day helpers plus a clock-style duration formatter. The day methods accept seconds
 * or milliseconds: a value whose decimal form has under 13 digits is multiplied by 1000. Days are
 * cut by SimpleDateFormat in the default time zone.
 */
package app.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
object TimeUtils {
    fun secondsUntilEndOfDay(timestamp: Long): Long {
        val ts = timestamp.let { if (it.toString().length < 13) it * 1000 else it }
        return try {
            SimpleDateFormat("yyyy-MM-dd").let {
                // Formats the day, appends 23:59:59 and parses it back with the longer pattern. A
                // time of 12:00:00 local gives 43199 seconds, and a failed parse gives -1.
                val string = "${it.format(Date(ts))} 23:59:59"
                it.applyPattern("yyyy-MM-dd HH:mm:ss")
                (it.parse(string)?.time?.minus(ts)?.let { s -> s / 1000 }) ?: -1
            }
        }
        catch (e: Exception) {
            -1
        }
    }

    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(Date(timestamp1.let { if (it.toString().length < 13) it * 1000 else it })) ==
                formatter.format(Date(timestamp2.let { if (it.toString().length < 13) it * 1000 else it }))
    }

    /**
     * Hours wrap mod 24: 3,723,000 ms gives "01:02:03", 90,000,000 ms (25 h) gives "01:00:00", and
     * a negative value gives an empty string.
     */
    fun formatDuration(durationMs: Long): String {
        if (durationMs < 0) return ""
        val builder = StringBuilder()
        val sec = (durationMs / 1000) % 60
        val minute = durationMs / 1000 / 60
        val minutes = minute % 60
        val hour = minute / 60 % 24
        if (hour > 0) {
            builder.append(
                when {
                    hour > 9 -> "$hour:"
                    hour > 0 -> "0$hour:"
                    else -> "00:"
                }
            )
        }
        else {
            builder.append("00:")
        }
        if (minutes > 9) {
            builder.append("$minutes:")
        }
        else if (minutes > 0) {
            builder.append("0$minutes:")
        }
        else {
            builder.append("00:")
        }
        if (sec > 9) {
            builder.append(sec)
        }
        else if (sec > 0) {
            builder.append("0$sec")
        }
        else {
            builder.append("00")
        }
        return builder.toString()
    }
}
