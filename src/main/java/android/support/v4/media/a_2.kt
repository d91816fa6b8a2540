package android.support.v4.media

import android.util.Log

/** String helpers of the ad and flow logs. */
object a_2 {

    /** Appends [value] and [suffix] to [builder] and logs the line under [tag]; [name] names the message. */
    @JvmStatic
    fun g(builder: StringBuilder, value: Int, suffix: String, name: String, tag: String) {
        builder.append(value)
        builder.append(suffix)
        val message = builder.toString()
        Log.d(tag, message)
    }

    /** The name of buffer overflow strategy number [overflow] (1 suspend, 2 drop oldest, 3 drop latest). */
    @JvmStatic
    fun i(overflow: Int): String = when (overflow) {
        1 -> "SUSPEND"
        2 -> "DROP_OLDEST"
        3 -> "DROP_LATEST"
        else -> "null"
    }
}
