/*
 * Exposes the repository's observed coin balance as LiveData for screens that show or spend coins.
 */
package puzzle.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valvobex.wallpaper.data.source.WallpapersRepository

class CoinsViewModel(
    wallpapersRepository: WallpapersRepository,
) : ViewModel() {
    val coins: LiveData<Int> = wallpapersRepository.observerCoinsBalance()
}
