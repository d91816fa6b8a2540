/*
 * Loads the background list for a type into the view model, raising its loading flag before the
 * repository call and clearing it after.
 */
package app.diy.chose

import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.ChoseLocalPhoto

class FetchBgListJob(
    private val viewModel: WallpaperViewModel,
    private val type: Int
) {

    suspend fun run() {
        viewModel.loading.value = true
        val list = mutableListOf<Multiple>()
        // ChoseLocalPhoto always comes first, so a null or empty config still yields a list with
        // one entry.
        list.add(ChoseLocalPhoto)
        val config = viewModel.repository.getConfigBgList(type)
        (config?.contents ?: listOf()).let {
            if (it.isNotEmpty()) list.addAll(it)
        }
        viewModel.loading.value = false
        viewModel.multiples.value = list
    }
}
