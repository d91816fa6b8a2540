package app.parallax.data

import android.content.Context
import android.graphics.Bitmap

import app.parallax.config.SurfaceSize

import com.bumptech.glide.Glide

import com.kk.parallax3d.model.ParallaxImage

import java.util.concurrent.Future

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParallaxImageProvider(
    val context: Context,
    val config: SurfaceSize,
    val layerListener: (ParallaxImage) -> Unit,
    val onLayerDecoded: (layerIndex: Int, bitmap: Bitmap) -> Unit,
    val onMaskDecoded: ((layerIndex: Int, bitmap: Bitmap) -> Unit)?,
    val onStart: (() -> Unit)?,
    val onComplete: (() -> Unit)?,
    val onError: (() -> Unit)?)
{
    val tasks = ArrayList<Future<Bitmap>>()

    /**
     * Blocks on Glide's future, so it runs on the IO dispatcher, not the caller's thread.
     */
    suspend fun decodeImage(url: String, width: Int, height: Int): Bitmap = withContext(Dispatchers.IO) {
        // skipMemoryCache makes every call decode again instead of returning a bitmap from memory.
        val task = Glide.with(context).asBitmap().load(url).skipMemoryCache(true).submit(width, height)
        // Each submitted future is kept here until its bitmap arrives. Calls from parallel coroutines
        // share this ArrayList, so every access is synchronized on it.
        synchronized(tasks) { tasks.add(task) }
        try {
            return@withContext task.get()
        } finally {
            synchronized(tasks) { tasks.remove(task) }
        }
    }

    /**
     * Reports uncaught coroutine failures through onError when installed in a scope's context.
     */
    inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError?.invoke()
        }
    }

    val exceptionHandler: ExceptionHandler = ExceptionHandler()

    private var job = SupervisorJob()

    /**
     * Hands the image to layerListener, then decodes its layers and masks off the caller's
     * thread; a later load or release cancels the one before.
     */
    fun load(image: ParallaxImage) {
        job.cancel()
        job = SupervisorJob()
        onStart?.invoke()
        layerListener.invoke(image)
        CoroutineScope(Dispatchers.Main + job + exceptionHandler).launch {
            decodeImageAsync(this@ParallaxImageProvider, image)
        }
    }

    fun release() {
        job.cancel()
        synchronized(tasks) {
            tasks.forEach { it.cancel(true) }
            tasks.clear()
        }
    }

}
