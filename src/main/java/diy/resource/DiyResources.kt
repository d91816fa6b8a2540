/*
 * Lazily creates one shared DiyResourceImpl and turns any Throwable into -1 from insert or an
 * empty list from queryAll.
 */
package diy.resource

import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

object DiyResources {

    val impl: DiyResourceImpl by lazy {
        DiyResourceImpl()
    }

    suspend fun insert(index: Int, element: DiyWallpaper): Int {
        return try {
            impl.insert(index, element)
        } catch (e: Throwable) {
            -1
        }
    }

    suspend fun queryAll(): List<DiyWallpaper> {
        return try {
            impl.queryAll()
        } catch (e: Throwable) {
            emptyList()
        }
    }
}
