/*
 * Keeps DiyWallpaper entries in a memory list backed by diy_resources.json under f0_2.i("diy").
 * queryAll returns copies of that list and loads the file only while the list is empty. insert
 * builds the new list from queryAll, replaces the cache and then rewrites the file, all while
 * holding the mutex.
 */
package diy.resource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonSerializer
import com.valvobex.wallpaper.data.model.diy.DiyConfig
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.appendDiyWallpaperData
import com.valvobex.wallpaper.data.model.diy.generateDiyConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ud.f0_2
import java.io.File

class DiyResourceImpl {

    /**
     * Registers the custom DiyWallpaper serializer and deserializer, used both to read DiyConfig
     * and to write the generated config.
     */
    val gson: Gson by lazy {
        GsonBuilder().apply {
            val serializer = DiyWallpaperJsonSerializer()
            registerTypeAdapter(DiyWallpaper::class.java, serializer)
            registerTypeAdapter(DiyWallpaper::class.java, DiyWallpaperJsonDeserializer())
        }.create()
    }

    @Transient
    private val lock = Any()

    private val mutex = Mutex()

    /**
     * Shared list state: queryAll hands out copies and never this list itself.
     */
    private val cache = ArrayList<DiyWallpaper>()

    suspend fun insert(courseInsertPosition: Int, element: DiyWallpaper): Int {
        // Another insert is still running
        if (mutex.isLocked) return -1
        mutex.withLock(lock) {
            // Equal entries are removed first, so re-inserting an existing element moves it, and
            // size below is the size after removal.
            val result: List<DiyWallpaper> = queryAll().toMutableList().apply {
                removeAll { it == element }
                appendDiyWallpaperData(element)
                // -1 appends, 1 puts the element at index 0, and other values must be a valid
                // index; e.g. [A,B,C] with B at 2 becomes [A,C], 2 is out of range, and -1 returns
                // with cache and file untouched.
                when (courseInsertPosition) {
                    -1 -> add(element)
                    1 -> add(0, element)
                    in 0 until size -> add(courseInsertPosition, element)
                    else -> return -1
                }
            }
            // The cache is replaced before the write, so a failed write is only logged while
            // callers still see the new list and get 1.
            cache.clear()
            cache.addAll(result)
            withContext(Dispatchers.IO) {
                try {
                    val courseDir =
                        f0_2.i("diy")
                    val courseFile = File(courseDir, "diy_resources.json")
                    courseFile.writeText(gson.toJson(generateDiyConfig(result)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return 1
        }
    }

    suspend fun queryAll(): List<DiyWallpaper> {
        // While the cache is empty, every call rereads the file, even when the file yields
        // nothing.
        if (cache.isNotEmpty()) return ArrayList(cache)
        val result: List<DiyWallpaper> = withContext(Dispatchers.IO) {
            return@withContext try {
                val courseDir =
                    f0_2.i("diy")
                val courseFile = File(courseDir, "diy_resources.json")
                if (!courseFile.exists())
                    return@withContext emptyList()
                val courseJson = courseFile.readText()
                if (courseJson.isEmpty())
                    return@withContext emptyList()
                val resources = gson.fromJson(courseJson, DiyConfig::class.java)?.resources
                if (resources.isNullOrEmpty()) {
                    emptyList()
                } else {
                    resources
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
        return if (result.isNotEmpty()) {
            cache.clear()
            cache.addAll(result)
            ArrayList(cache)
        } else {
            ArrayList(cache)
        }
    }
}
