package app.gl

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.util.concurrent.CopyOnWriteArrayList
import com.valvobex.jbox2d.Element
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.bitmap.BitmapElement

class BoxElementsLoader(
    val context: Context,
    val onLoaded: (Bitmap, List<BitmapElement>) -> Unit,
) {
    /**
     * Always null here, so failures reach no callback.
     */
    val onFailure: (() -> Unit)? = null
    val dispatcher: Job = SupervisorJob()
    val exceptionHandler = LoaderExceptionHandler(this)
    /**
     * Each submitted target is kept here until its bitmap arrives.
     */
    val pendingTasks = CopyOnWriteArrayList<FutureTarget<Bitmap>>()

    /**
     * Blocks an IO thread until Glide finishes; a failed load throws from get() and propagates to
     * the awaiting caller.
     */
    suspend fun decodeImage(url: String): Bitmap = withContext(Dispatchers.IO) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .skipMemoryCache(true)
            .submit()
            .also { pendingTasks.add(it) }
            .let { try { it.get() } finally { pendingTasks.remove(it) } }
    }

    /**
     * Loads the background and element bitmaps off the main thread and hands them to onLoaded;
     * elements are scaled by [sampleSize].
     */
    fun loadElements(bgUrl: String, elementUrls: List<Element>, sampleSize: Float) {
        CoroutineScope(Dispatchers.Main + dispatcher + exceptionHandler).launch {
            loadElements(bgUrl, elementUrls, sampleSize, this@BoxElementsLoader)
        }
    }
}
