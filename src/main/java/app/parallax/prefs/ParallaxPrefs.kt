/*
 * Saves a ParallaxImage as JSON under parallax_image in the parallax_wallpaper_setting
 * preferences, then notifies the one shared listener if one is set.
 */
package app.parallax.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kk.parallax3d.model.ParallaxImage

class ParallaxPrefs {

    companion object PrefsWriter {
        val gson: Gson by lazy { GsonBuilder().create() }
        var listener: OnImageSavedListener? = null

        fun saveImage(context: Context, parallaxImage: ParallaxImage) {
            val prefsName = "parallax_wallpaper_setting"
            val key = "parallax_image"
            val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // apply() writes to disk asynchronously, so the listener may run before the write
            // finishes. Reads from the same preferences still see the new value.
            prefs.edit().putString(key, gson.toJson(parallaxImage)).apply()
            listener?.onImageSaved(parallaxImage)
        }
    }

    interface OnImageSavedListener {
        fun onImageSaved(image: ParallaxImage)
    }
}
