/*
 * Hands out the shared repository. On the first call it builds the repository from a local and a
 * remote source and stores it in ServiceLocatorRepository, where screens also look.
 */
package di

import android.app.Application
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.data.source.local.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.remote.WallpapersRemoteDataSource
import locator.ServiceLocatorRepository

/**
 * Gives code without a screen (receivers, services) the repository the screens share.
 */
object ServiceLocator {

    fun getWallpapersRepository(application: Application): WallpapersRepository {
        // This is double-checked locking. The fast path reads the volatile field without locking,
        // and the second read inside the lock stops two threads from each building a repository.
        return ServiceLocatorRepository.wallpapersRepository ?: synchronized(this) {
            ServiceLocatorRepository.wallpapersRepository ?: DefaultWallpapersRepository(
                WallpapersLocalDataSource(application), WallpapersRemoteDataSource(application)
            ).also { ServiceLocatorRepository.wallpapersRepository = it }
        }
    }
}
