package app.wallpaper.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.valvobex.wallpaper.data.source.WallpapersRepository

/**
 * The view model the view model factory builds for a wallpaper screen, over the shared repository.
 */
class WallpaperUiViewModel(
    application: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(application)
