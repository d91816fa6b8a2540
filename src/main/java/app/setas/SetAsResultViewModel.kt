package app.setas

import androidx.lifecycle.ViewModel
import com.valvobex.wallpaper.data.source.WallpapersRepository

/**
 * The view model the view model factory builds for a set-as result screen, over the shared
 * repository.
 */
class SetAsResultViewModel(val repository: WallpapersRepository) : ViewModel()
