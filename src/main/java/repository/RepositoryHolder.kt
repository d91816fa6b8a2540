/*
 * Both reads and writes go straight to ServiceLocatorRepository.wallpapersRepository, and no value
 * is kept here. Setting null here therefore clears it for every reader of the locator.
 */
package repository

import com.valvobex.wallpaper.data.source.WallpapersRepository
import locator.ServiceLocatorRepository

/**
 * The wallpaper repository shared by the screens; made on first use, destroyed with the main
 * screen. It is the one ServiceLocatorRepository holds, so the splash's view model (a tapped push's
 * wallpaper) and the main screen's share it.
 */
object RepositoryHolder {
    @JvmStatic
    var repository: WallpapersRepository?
        get() = ServiceLocatorRepository.wallpapersRepository
        set(value) { ServiceLocatorRepository.wallpapersRepository = value }
}
