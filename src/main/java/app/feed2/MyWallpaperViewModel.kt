/*
 * Holds four event streams: details, removal, sharing and DIY wallpapers. Each public property
 * refers to the same MutableLiveData as its private field, so outside code can both post and
 * observe, and every value is wrapped in Event.
 */
package app.feed2

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.arch.Event

import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.ui.my.OpenDetailsData

class MyWallpaperViewModel(application: Application) : AndroidViewModel(application) {
    private val detailsEvent = MutableLiveData<Event<OpenDetailsData>>()

    private val removeEvent = MutableLiveData<Event<Int>>()

    private val shareEvent = MutableLiveData<Event<Int>>()

    private val diyEvent = MutableLiveData<Event<DiyWallpaper>>()

    val details: MutableLiveData<Event<OpenDetailsData>> = detailsEvent

    val remove: MutableLiveData<Event<Int>> = removeEvent

    val share: MutableLiveData<Event<Int>> = shareEvent

    val diy: MutableLiveData<Event<DiyWallpaper>> = diyEvent
}
