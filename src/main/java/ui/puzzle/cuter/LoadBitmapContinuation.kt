@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.puzzle.cuter

import android.graphics.BitmapFactory

import com.bumptech.glide.j_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

import p0.f_2

import java.io.File

internal class LoadBitmapContinuation(
    private val cutter: PuzzleImageCuter,
    private val url: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (this.create(p1, p2) as LoadBitmapContinuation).invokeSuspend(
            Unit
        )
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return LoadBitmapContinuation(this.cutter, this.url, continuation as Continuation<Any?>)
    }

    /**
     * Returns the decoded Bitmap, or null when the download, the cache lookup or the decode fails;
     * exceptions are printed, not thrown.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        return try {
            // Blocks the calling thread until Glide has the file in its disk cache, so this must
            // run off the main thread.
            val cacheFile: File? =
                (com.bumptech.glide.c.h(this.cutter.context)
                    .m()
                    .J(this.url)
                    .v(true) as j_2<*>)
                    .M().let {
                        (it as f_2<*>).get() as File?
                    }

            cacheFile?.absolutePath?.let {
                BitmapFactory.decodeFile(it, BitmapFactory.Options().apply {
                    // A target density of 0 leaves no density for scaling, so the decode is not
                    // rescaled for the screen and the bitmap keeps the file's pixel size.
                    inTargetDensity = 0
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
