/*
 * Drives one ExoPlayer for live-wallpaper previews, moving it between PlayerViews and hiding the
 * cover and overlay once playback is ready. As a lifecycle observer it adds the state listener on
 * create, attaches the player to the bound view on start and detaches it on stop. It plays on
 * resume, pauses on pause and releases the player on destroy. Views are held as weak references,
 * so a bound view can be collected without being unbound.
 */
package com.valvobex.wallpaper.ui.video

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import app.events.showView
import java.lang.ref.WeakReference

class LiveWpControllerImpl(
    private val player: SimpleExoPlayer
) : LifecycleObserver {
    private var overlayView: WeakReference<View>? = null
    private var coverImage: WeakReference<ImageView>? = null

    private var playerView: WeakReference<PlayerView>? = null

    fun loadVideo(uri: String) {
        coverImage?.get()?.showView()
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(uri))
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    fun bindViews(in_playerView: PlayerView?, in_coverImage: ImageView?, in_overlayView: View?) {
        // Moves the player's output from the previously bound view to the new one. showView is
        // called on the outgoing cover and overlay so they are not left hidden.
        PlayerView.switchTargetView(player, playerView?.get(), in_playerView)

        coverImage?.get()?.apply {
            if (this != in_coverImage) {
                showView()
            }
        }

        overlayView?.get()?.apply {
            if (this != in_overlayView) {
                showView()
            }
        }

        overlayView = WeakReference(in_overlayView)
        coverImage = WeakReference(in_coverImage)
        playerView = WeakReference(in_playerView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        playerView?.get()?.player = player
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        playerView?.get()?.player = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only STATE_READY hides the cover and overlay; idle, buffering and ended call
                // showView again, so a rebuffer brings the cover back.
                if (playbackState == Player.STATE_READY) {
                    overlayView?.get()?.visibility = View.GONE
                    coverImage?.get()?.visibility = View.GONE
                } else {
                    overlayView?.get()?.showView()
                    coverImage?.get()?.showView()
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The player cannot be reused after release, so this controller is finished after destroy.
        player.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        player.playWhenReady = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        player.playWhenReady = true
    }
}
