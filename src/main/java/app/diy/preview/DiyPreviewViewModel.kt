package app.diy.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

class DiyPreviewViewModel: ViewModel() {
    /**
     * savingState is the same object as saving, not a read-only copy.
     */
    val saving = MutableLiveData<Boolean>()
    val savingState = saving
    var wallpaper: DiyWallpaper? = null
    var isSaving = false

    override fun onCleared() {
        super.onCleared()
        // Clears the guard so the save flag does not stay set after the model is cleared.
        isSaving = false
    }
}
