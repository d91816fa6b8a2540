/*
 * Holds a screen's state as a loading flag, a list of Multiple items and message events. Each
 * value sits in a mutable LiveData, and observers get a read-only LiveData view of it.
 */
package app.diy.chose

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.arch.Event
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.source.WallpapersRepository

class WallpaperViewModel(
    application: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(application) {

    val bundle = Bundle()

    internal val loading = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = loading

    internal val multiples = MutableLiveData<List<Multiple>>()
    val multiplesData: LiveData<List<Multiple>> = multiples

    private val messages = MutableLiveData<Event<CharSequence?>>()
    val messagesData: LiveData<Event<CharSequence?>> = messages

    companion object {
        /**
         * The extension lives in the companion object, so it can reach the private messages field
         * through any view model receiver. Because it uses postValue, it can be called from a
         * background thread.
         */
        fun WallpaperViewModel.postMessage(msg: CharSequence?) {
            messages.postValue(Event(msg))
        }
    }
}
