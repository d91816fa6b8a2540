/*
 * Keeps the photo items in a ViewModel, so they survive configuration changes. Observers get
 * nothing until a list is first set.
 */
package diyphoto

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.valvobex.wallpaper.data.model.diy.PhotoItem

/**
 * Holds the photo screen's items; the screen shows whatever list is set here.
 */
class DiyPhotoViewModel(application: Application) : AndroidViewModel(application) {
    val photos = MutableLiveData<List<PhotoItem>>()
}
