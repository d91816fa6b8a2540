package com.valvobex.wallpaper.data.model

/**
 * Time service answer; unixtime is in seconds.
 */
data class ServerTime(val unixtime: Long)
