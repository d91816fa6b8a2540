/*
 * Runs a live wallpaper that plays a video through an OpenGL renderer, using a path saved in
 * shared preferences. onCreate reads the saved path. Only when a path exists does it build the
 * VideoRenderer, a GL view that draws into the engine's surface, and a player that is prepared but
 * paused. Visibility changes switch playback and the GL view on and off. Size changes go to the
 * renderer, and destroying the surface releases the player. An engine that is not a preview
 * registers itself in WallpaperHolder until onDestroy.
 */
package com.valvobex.videowallpaper

import android.content.Context
import android.net.Uri
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import player.PlayerBuilder
import video.VideoRenderer
import video.VideoSource
import wallpaper.WallpaperHolder

class VideoWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return WallpaperEngine(this)
    }

    inner class WallpaperEngine(@JvmField val context: Context) : Engine(), VideoSource {
        @JvmField
        var player: SimpleExoPlayer? = null

        @JvmField
        var renderer: VideoRenderer? = null

        @JvmField
        var glView: EngineSurfaceView? = null

        /**
         * Does nothing before onCreate builds a player, or after the surface is destroyed, since
         * player is then null.
         */
        override fun setVideo(videoUri: Uri) {
            player?.apply {
                setMediaItems(listOf(MediaItem.fromUri(videoUri)))
                prepare()
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            onSurfaceCreated(surfaceHolder)
            // Without a saved path the method returns here with renderer null, so
            // onVisibilityChanged does nothing.
            val v = context.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE).getString("video_path", null)?.let {
                Uri.parse(it)
            } ?: return
            renderer = VideoRenderer(context)
            glView = EngineSurfaceView(context).apply {
                setEGLContextClientVersion(2)
                // Keeps the EGL context across onPause where the device allows it, so hiding the
                // wallpaper need not rebuild GL state.
                preserveEGLContextOnPause = true
                setRenderer(renderer)
                renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
            }
            player = PlayerBuilder(this@VideoWallpaperService, 1).build().apply {
                // Playback waits until onVisibilityChanged sets playWhenReady.
                playWhenReady = false
                renderer?.setPlayer(this)
                setMediaItems(listOf(MediaItem.fromUri(v)))
                prepare()
            }

            if (!isPreview) {
                WallpaperHolder.engine = this
            }
        }

        override fun onDestroy() {
            if (!isPreview) {
                WallpaperHolder.engine = null
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            renderer?.apply {
                // Only a real change calls onSizeChanged; for example, 1080x1920 reported twice
                // triggers it once.
                if (this.width != width || this.height != height) {
                    this.width = width
                    this.height = height
                    onSizeChanged()
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            player?.apply {
                if (playWhenReady) {
                    playWhenReady = false
                    stop()
                }
                release()
                // Clearing the field makes later setVideo and visibility calls skip the released
                // player.
                player = null
            }
            glView?.detach()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // A null renderer means onCreate set nothing up.
            renderer ?: return
            if (visible) {
                player?.playWhenReady = true
                glView?.onResume()
            } else {
                player?.playWhenReady = false
                glView?.onPause()
            }
        }

        inner class EngineSurfaceView(context: Context) : GLSurfaceView(context) {

            /**
             * Hands GLSurfaceView the engine's surface holder, so frames are drawn on the
             * wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder {
                return this@WallpaperEngine.surfaceHolder
            }

            /**
             * Calls onDetachedFromWindow directly so the view shuts down its GL thread when the
             * wallpaper surface goes away.
             */
            fun detach() {
                onDetachedFromWindow()
            }
        }
    }
}
