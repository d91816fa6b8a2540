/*
 * Runs a live wallpaper whose engine drives a BoxElementView subclass that draws into the
 * wallpaper surface. On creation it takes BoxElements from WallpaperSettings.currentElements or,
 * outside preview, from JSON saved in shared preferences, and builds a renderer only if elements
 * are found. onSaved pushes new elements into it, visibility pauses or resumes it, and onDestroy
 * frees GL objects, sensor, physics bodies and loader tasks.
 */
package com.valvobex.gwp

import android.content.Context
import android.opengl.GLES20
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.valvobex.jbox2d.BoxElements
import app.gl.BoxElementView
import settings.WallpaperSettings

class GravityWallpaperService : WallpaperService() {

    inner class GravityEngine(private val context: Context) : Engine(), WallpaperSettings.OnSettingsSavedListener {

        private var gravityView: GravityRenderer? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)

            val boxElements = if (isPreview) {
                WallpaperSettings.currentElements
            } else {
                var elements = WallpaperSettings.currentElements
                // Missing in-memory elements are parsed from saved JSON. Malformed JSON gives
                // null, and the result, null included, is written back to currentElements.
                if (elements == null) {
                    val json = this@GravityWallpaperService
                        .getSharedPreferences("gravity_wallpaper_settings", 0)
                        .getString("gravity_wallpaper", null)
                    if (json != null) {
                        elements = try {
                            WallpaperSettings.gson.fromJson(json, BoxElements::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        WallpaperSettings.currentElements = elements
                    }
                }
                elements
            } ?: return

            // When no elements are found, the engine returns above and builds no renderer, so
            // every later gravityView call does nothing.
            gravityView = GravityRenderer(context).apply {
                setBoxElements(boxElements)
            }
            // Only the home-screen engine becomes the settings listener, and onSaved then swaps in
            // the saved elements.
            if (!isPreview) {
                WallpaperSettings.listener = this
            }
        }

        override fun onDestroy() {
            // Renderer resources are freed before the base engine is destroyed.
            gravityView?.releaseResources()
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                gravityView?.onResume()
            } else {
                gravityView?.onPause()
            }
        }

        override fun onSaved(elements: BoxElements) {
            gravityView?.setBoxElements(elements)
        }

        inner class GravityRenderer(context: Context) :
            BoxElementView(context) {

            /**
             * Returning the engine's holder makes the view render into the wallpaper surface
             * instead of a surface of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }

            fun releaseResources() {
                renderer.releaseElements()
                // bgTexture is reset to 0 so a repeated call skips the texture delete; the program
                // references stay set.
                if (renderer.bgTexture != 0) {
                    GLES20.glDeleteTextures(1, intArrayOf(renderer.bgTexture), 0)
                    renderer.bgTexture = 0
                }
                if (renderer.bgProgram != null) {
                    GLES20.glDeleteProgram(renderer.bgProgram!!.program)
                }
                if (renderer.elementProgram != null) {
                    GLES20.glDeleteProgram(renderer.elementProgram!!.program)
                }
                renderer.sensorListener?.stop()
                renderer.sensorListener?.callback = null
                // Bodies are destroyed and the map cleared while holding the map's lock; with no
                // world, the entries are only cleared.
                synchronized(renderer.elementBodies) {
                    if (renderer.physicsWorld != null) {
                        for (body in renderer.elementBodies.values) {
                            if (body != null) {
                                renderer.physicsWorld!!.destroyBody(body)
                            }
                        }
                    }
                    renderer.elementBodies.clear()
                }
                renderer.physicsWorld = null
                val loader = elementLoader
                // Stops the element loader's dispatcher and its pending tasks so no loads continue
                // after release.
                if (loader.dispatcher.isActive) {
                    loader.dispatcher.cancel(null)
                }
                for (future in loader.pendingTasks) {
                    future?.cancel(true)
                }
                loader.pendingTasks.clear()
                // The detach callback runs last, after all renderer state is released.
                onDetachedFromWindow()
            }
        }
    }

    override fun onCreateEngine(): Engine {
        return GravityEngine(this)
    }

}
