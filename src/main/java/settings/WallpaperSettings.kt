/*
 * Holds the current box elements in memory and, on save, writes them as JSON to private shared
 * preferences, then passes them to the registered listener. Nothing is written or announced while
 * currentElements is null.
 */
package settings

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvobex.jbox2d.BoxElements

object WallpaperSettings {
    val gson: Gson by lazy { GsonBuilder().create() }
    var currentElements: BoxElements? = null
    var listener: OnSettingsSavedListener? = null

    fun interface  OnSettingsSavedListener {
        fun onSaved(elements: BoxElements)
    }
    fun save(context: Context) {
        currentElements?.apply {
            context.getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE)
                .edit()
                .putString("gravity_wallpaper", gson.toJson(this))
                .apply()
            // apply() only queues the write, so the listener can run before the JSON reaches disk.
            listener?.onSaved(this)
        }
    }
}
