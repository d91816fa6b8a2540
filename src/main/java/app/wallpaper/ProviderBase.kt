/*
 * Base of the gravity wallpaper image providers, with a blocking Glide load that is registered so
 * it can be cancelled.
 */
package app.wallpaper

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide

/** Loads a gravity wallpaper's images and reports to [listener]. */
abstract class ProviderBase {
    var listener: ElementsListener? = null

    /**
     * Loads [url] with Glide and waits for it (call off the main thread); Int.MIN_VALUE sizes keep
     * the original size. The pending load is kept in the provider's jobs so cancelAll can stop it.
     * Background and element images load the same way here.
     */
    fun decodeDrawable(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        provider: OnlineElementsProvider,
        isElement: Boolean,
    ): Drawable {
        // The application context keeps the load from ending with a screen, and submit returns a
        // future with no target view.
        val future = Glide.with(context.applicationContext).load(url).submit(width, height)
        // jobs is changed only under provider.lock, so adds from several loading threads don't
        // race.
        synchronized(provider.lock) {
            provider.jobs.add(future)
        }
        // get blocks until the image is ready and throws if the load fails or is cancelled.
        return future.get()
    }
}
