/*
 * Drives a GLSurfaceView that draws layered parallax images shifted by device orientation.
 * Construction puts a ParallaxRenderer on the view and creates a ParallaxImageProvider whose
 * callbacks feed it. A new image resets state and sets the background and layers, left and right
 * bitmaps are stored by index under their map locks, and readiness sets renderer.ready.
 * Orientation updates read the sensor rotation matrix, keep two angles chosen by screen rotation,
 * smooth them during the first second after start or resume, and pass the pair on.
 */
package parallax.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.SensorManager
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.Surface
import com.kk.parallax3d.model.ParallaxImage
import app.parallax.data.ParallaxImageProvider
import app.parallax.config.SurfaceSize
import rotation.OrientationState
import rotation.SensorSupport
import rotation.SmoothingFilter

class ParallaxController(view: GLSurfaceView, context: Context, surfaceSize: SurfaceSize, onStart: (() -> Unit)?, readyCallback: (() -> Unit)?, onError: (() -> Unit)?) {

    private var surfaceView = view
    private var readyCallback = readyCallback
    private val sensorTracker: SensorSupport = run {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        SensorSupport(sensorManager)
    }
    private val orientation: OrientationState = OrientationState()
    private var renderer: ParallaxRenderer
    private val imageHandler: (ParallaxImage) -> Unit = ImageHandler()
    private val leftBitmapHandler: (Int, Bitmap) -> Unit = LeftBitmapHandler()
    private val rightBitmapHandler: (Int, Bitmap) -> Unit = RightBitmapHandler()
    private val readyHandler: () -> Unit = ReadyHandler()
    private var loader: ParallaxImageProvider
    private val filter = SmoothingFilter()
    /**
     * Length in milliseconds of the smoothing window, counted from startTime.
     */
    private val timeWindow: Long = 1000
    private var startTime: Long = 0

    init {
        renderer = ParallaxRenderer(context, orientation)
        loader = ParallaxImageProvider(context, surfaceSize, imageHandler, leftBitmapHandler, rightBitmapHandler, onStart, readyHandler, onError)
        view.setRenderer(renderer)
        orientation.sensorUpdate = OrientationHandler()
        startTime = System.currentTimeMillis()
    }

    fun release() {
        // Pauses first so sensors stop feeding updates, then frees the loader, image data, GL
        // program and renderer state.
        pause()
        loader.release()
        releaseImages()
        releaseProgram()
        resetState()
    }

    fun pause() {
        sensorTracker.unregisterAll()
        sensorTracker.enabled = false
        sensorTracker.reset()
        filter.reset()
        // Zeroing the offset and clearing tracker and filter history means the next resume starts
        // from fresh readings.
        renderer.offset = floatArrayOf(0.0f, 0.0f)
        surfaceView.onPause()
    }

    fun resume() {
        // Resetting the clock reopens the smoothing window for the first second after each resume.
        startTime = System.currentTimeMillis()
        sensorTracker.registerAll()
        sensorTracker.enabled = true
        surfaceView.onResume()
    }

    fun loadImage(parallaxImage: ParallaxImage) {
        loader.load(parallaxImage)
    }

    private fun releaseProgram() {
        GLES20.glDeleteProgram(renderer.program)
    }

    private fun releaseImages() {
        renderer.releaseImages()
    }

    private fun resetState() {
        renderer.resetState()
    }

    private inner class ImageHandler : (ParallaxImage) -> Unit {
        override fun invoke(image: ParallaxImage) {
            sensorTracker.reset()
            filter.reset()
            releaseImages()
            resetState()
            // Falls back to black because parseColor throws on malformed or unknown colour
            // strings.
            var color = Color.BLACK
            try {
                color = Color.parseColor(image.backgroundColor)
            } catch (ignore: Exception) {
            }
            // Channels are 0..255 ints scaled to 0..1 floats; #FF8000 gives (1.0, 0.502, 0.0).
            renderer.backgroundColor = floatArrayOf(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f)
            renderer.layers = image.layers
        }
    }

    private inner class LeftBitmapHandler : (Int, Bitmap) -> Unit {
        override fun invoke(index: Int, bitmap: Bitmap) {
            // Synchronizes on the map object itself, so these writes do not interleave with any
            // other code locking the same map.
            synchronized(renderer.leftBitmaps) {
                renderer.leftBitmaps.put(index, bitmap)
            }
        }
    }

    private inner class RightBitmapHandler : (Int, Bitmap) -> Unit {
        override fun invoke(index: Int, bitmap: Bitmap) {
            synchronized(renderer.rightBitmaps) {
                renderer.rightBitmaps.put(index, bitmap)
            }
        }
    }

    private inner class ReadyHandler : () -> Unit {
        override fun invoke() {
            renderer.ready = true
            readyCallback?.invoke()
        }
    }

    private inner class OrientationHandler : () -> Unit {

        override fun invoke() {
            // Stays all zeros when the tracker is disabled, so a paused tracker yields a zero
            // pair.
            var rotation = floatArrayOf(0.0f, 0.0f, 0.0f)
            synchronized(sensorTracker.lock) {
                if (sensorTracker.enabled) {
                    // getOrientation writes azimuth, pitch and roll in radians to indices 0, 1 and
                    // 2, and each is then clamped by the tracker.
                    SensorManager.getOrientation(sensorTracker.rotationMatrix, rotation)
                    rotation[0] = sensorTracker.clamp(rotation[0])
                    rotation[1] = sensorTracker.clamp(rotation[1])
                    rotation[2] = sensorTracker.clamp(rotation[2])
                }
            }
            // Azimuth is dropped; for (a, p, r), a 90-degree rotation yields (r, p) and any other
            // rotation yields (p, r).
            if (orientation.rotation == Surface.ROTATION_90) {
                rotation = floatArrayOf(rotation[2], rotation[1])
            } else {
                rotation = floatArrayOf(rotation[1], rotation[2])
            }
            val currentTime = System.currentTimeMillis()
            // readings are smoothed only during the first window after start/resume
            if (currentTime <= startTime + timeWindow) {
                // With startTime 10000 and a 1000 ms window, readings up to time 11000 go through
                // the filter and later ones pass raw.
                filter.addSample(rotation)
                rotation = filter.getFilteredValues()
            }
            // When no listener is set, the reading is dropped.
            orientation.listener?.invoke(rotation)
        }
    }

}
