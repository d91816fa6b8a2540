package repository

import com.valvobex.wallpaper.data.source.WallpapersRepository

/** The wallpaper repository shared by the screens; made on first use, destroyed with the main screen. */
object RepositoryHolder {
    @JvmStatic
    var repository: WallpapersRepository? = null
}
