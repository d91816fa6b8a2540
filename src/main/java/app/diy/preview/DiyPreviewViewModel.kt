/*
 * Holds the DIY wallpaper being previewed and the saving flags that SaveWallpaperToCache reads and
 * sets; save runs that job in viewModelScope, so it is cancelled when the model is cleared.
 */
package app.diy.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallpaper.util.CoroutineErrorLogger
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import kotlinx.coroutines.launch

class DiyPreviewViewModel: ViewModel() {
    val saving = MutableLiveData<Boolean>()
    /**
     * Same object as saving, not a copy.
     */
    val savingState = saving
    var wallpaper: DiyWallpaper? = null
    var isSaving = false

    /** Saves the wallpaper in the background and hands onResult whether it was stored. */
    fun save(onResult: (Boolean) -> Unit) {
        viewModelScope.launch(CoroutineErrorLogger) { SaveWallpaperToCache(this@DiyPreviewViewModel, onResult)() }
    }

    override fun onCleared() {
        super.onCleared()
        isSaving = false
    }
}
