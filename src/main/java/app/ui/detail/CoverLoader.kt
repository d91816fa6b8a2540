/*
 * Glide cover loading tied to a screen's lifecycle, turning the request's outcome into three plain
 * callbacks for the caller.
 */
package app.ui.detail

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads a wallpaper's cover from the server into this view: onStart runs before the request,
 * onComplete when the image is in, onError when it fails. Nothing is loaded once the lifecycle is
 * destroyed.
 */
fun ImageView.loadCoverServer(
    url: String,
    lifecycle: Lifecycle,
    onStart: () -> Unit,
    onComplete: () -> Unit,
    onError: () -> Unit,
) {
    // A destroyed screen gets no callback at all, not even onStart.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    onStart()
    // into(this) replaces any earlier request on the same view.
    Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onError()
            // Returning false lets Glide still apply its own failure handling to the view.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onComplete()
            // Returning false lets Glide set the drawable on the view itself after onComplete.
            return false
        }
    }).into(this)
}
