/*
 * The field is volatile, so a repository written on one thread is seen by readers on other
 * threads.
 */
package locator

import com.valvobex.wallpaper.data.source.WallpapersRepository

/**
 * Holds the one WallpapersRepository the screens share; the first screen that needs it creates it.
 */
object ServiceLocatorRepository {
    @Volatile
    var wallpapersRepository: WallpapersRepository? = null
}
