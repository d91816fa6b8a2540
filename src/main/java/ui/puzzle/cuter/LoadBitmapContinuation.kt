/*
 * Fetches the image at a URL as a file through Glide and decodes it into a Bitmap, giving null on
 * any exception or when no file or image results. LoadBitmapContinuation wraps this as a coroutine
 * body that never suspends, and loadBitmap runs that body directly, so the calling thread waits
 * for the download.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.puzzle.cuter

import android.graphics.BitmapFactory

import android.graphics.Bitmap
import com.bumptech.glide.Glide

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

import java.io.File

internal class LoadBitmapContinuation(
    private val cutter: PuzzleImageCuter,
    private val url: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Builds a fresh instance for p2 and runs its body at once; the scope argument is not used.
     */
    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (this.create(p1, p2) as LoadBitmapContinuation).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return LoadBitmapContinuation(this.cutter, this.url, continuation as Continuation<Any?>)
    }

    /**
     * Blocks on submit().get() until Glide delivers the file; skipMemoryCache(true) keeps this
     * request out of Glide's memory cache.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return try {
            val cacheFile: File? =
                Glide.with(this.cutter.context)
                    .asFile()
                    .load(this.url)
                    .skipMemoryCache(true)
                    .submit().let {
                        it.get() as File?
                    }

            // decodeFile returns null when the file cannot be decoded, and that null passes
            // straight through as the result.
            cacheFile?.absolutePath?.let {
                BitmapFactory.decodeFile(it, BitmapFactory.Options().apply {
                    inTargetDensity = 0
                })
            }
        } catch (e: Exception) {
            // Every Exception, including load failures surfaced by get(), is printed and turned
            // into a null result.
            e.printStackTrace()
            null
        }
    }
}

/**
 * Downloads (or takes from Glide's disk cache) the image at url and decodes it; null on failure.
 * Blocks, so it must run off the main thread.
 */
internal fun PuzzleImageCuter.loadBitmap(context: android.content.Context, url: String): Bitmap? =
    LoadBitmapContinuation(this, url, null).invokeSuspend(Result.success(Unit)) as Bitmap?
