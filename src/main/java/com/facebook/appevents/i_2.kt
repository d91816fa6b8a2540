/*
 * Builds the Bundle parameters of analytics events. The wallpaper and coin builders fill the
 * caller's bundle when one is passed and return it, so the extras and the added keys travel in one
 * object.
 */
package com.facebook.appevents

import android.os.Bundle
import com.valvobex.wallpaper.data.model.Wallpaper

/** Parameter bundles for the analytics events of wallpapers, coins and ads. */
object i_2 {

    /** [extra] (or a new bundle) with the event's source and the wallpaper's key and type. */
    @JvmStatic
    fun e(wallpaper: Wallpaper?, source: String?, extra: Bundle?): Bundle {
        // The caller's bundle is filled and returned, not copied; a null wallpaper leaves only
        // source.
        val bundle = extra ?: Bundle()
        bundle.putString("source", source)
        if (wallpaper != null) {
            bundle.putString("key", wallpaper.key)
            // The type goes in as its toString text.
            bundle.putString("type", wallpaper.type.toString())
        }
        return bundle
    }

    /** The same parameters as [e], filled into [extra] when it is given (puzzle events). */
    @JvmStatic
    fun f(wallpaper: Wallpaper?, source: String?, extra: Bundle?): Bundle = e(wallpaper, source, extra)

    /**
     * [extra] (or a new bundle) with the coin count; [defaults] names the arguments the caller
     * left to their defaults.
     */
    @JvmStatic
    fun c(coins: Int, extra: Bundle?, defaults: Int): Bundle {
        val bundle = extra ?: Bundle()
        // The count goes in as text: 25 becomes "25".
        bundle.putString("coins", coins.toString())
        return bundle
    }

    /** The ad position and ad unit of an ad event. */
    @JvmStatic
    fun a(oid: String?, adId: String?): Bundle {
        // Always a new bundle; null ids are stored as null values under their keys.
        val bundle = Bundle()
        bundle.putString("oid", oid)
        bundle.putString("ad_id", adId)
        return bundle
    }
}
