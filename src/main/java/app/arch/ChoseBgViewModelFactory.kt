/*
 * Builds a FeedViewModel for one fixed category and repository, passing both to it. Requesting a
 * class not assignable from FeedViewModel throws IllegalArgumentException.
 */
package app.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.FeedViewModel
import com.valvobex.wallpaper.data.source.WallpapersRepository

@Suppress("UNCHECKED_CAST")
class ChoseBgViewModelFactory(
    private val category: String,
    private val repository: WallpapersRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            when {
                isAssignableFrom(FeedViewModel::class.java) -> FeedViewModel(category, repository)
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            }
        } as T
    }
}
