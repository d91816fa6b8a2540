/*
 * Keeps a gravity wallpaper, an enabled flag and a parameter bundle alive across configuration
 * changes, and releases the wallpaper when the view model is finally cleared.
 */
package app.gravity

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper

class GravityViewModel(application: Application) :
    AndroidViewModel(application) {

    val gravityWallpaper = DiyGravityWallpaper(3)
    val enabledState = MutableLiveData(true)
    /**
     * Same object as enabledState, typed read-only for observers.
     */
    val enabledData = enabledState as LiveData<Boolean>

    val params = Bundle()


    init {
        params.putString("type", "gravity")
    }

    public override fun onCleared() {
        super.onCleared()
        gravityWallpaper.clear()
    }
}
