package com.facebook.appevents

import android.os.Bundle
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * The app's own analytics parameter helpers (not the Facebook SDK's).
 */
object i_2 {

    /**
     * The parameters of an event about one wallpaper: its key, its type and the screen it came
     * from, added to [extra] when one is given.
     */
    @JvmStatic
    fun e(wallpaper: Wallpaper, source: String?, extra: Bundle?): Bundle {
        val bundle = extra ?: Bundle()
        bundle.putString("key", wallpaper.key)
        bundle.putString("type", wallpaper.type.toString())
        bundle.putString("source", source)
        return bundle
    }
}
