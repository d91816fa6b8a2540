/*
 * Built on each call from Glide's DrawableTransitionOptions.withCrossFade, which uses Glide's
 * default fade duration.
 */
package transition

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The transition feed thumbnails fade in with when they finish loading.
 */
object FeedTransitions {
    fun defaultTransition(): TransitionOptions<*, in Drawable> = DrawableTransitionOptions.withCrossFade()
}
