/*
 * Shows elements that fall and bounce inside the view, driven by a PhysicsRenderer and tilt
 * readings from a GravitySensor. setBoxElements starts loading a background and element bitmaps
 * through BoxElementsLoader, which is built with updateFunction as its callback. That callback
 * queues the swap onto the GL thread, where old textures and bodies are released. onResume
 * attaches the sensor callback that steers gravity and pushes bodies, and onPause stops the sensor
 * and drops that callback.
 */
package app.gl

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.SensorManager
import app.wallpaper.GravitySensor
import com.valvobex.jbox2d.BoxElements
import org.jbox2d.common.Vec2

open class BoxElementView : ElementGLSurfaceView {
    protected var renderer: PhysicsRenderer
    protected var elementLoader: BoxElementsLoader
    private val updateFunction = fun(bg: Bitmap, elements: List<ui.bitmap.BitmapElement>) {
        // queueEvent runs the block on the GL thread, which releaseElements needs for
        // glDeleteTextures.
        queueEvent {
            renderer.bgBitmap = bg
            renderer.bgDirty = true
            renderer.releaseElements()
            synchronized(renderer.elements) {
                elements.forEach {
                    renderer.elements.add(it)
                }
                renderer.elementsDirty = true
            }
            elements.forEach { el ->
                synchronized(renderer.elementBodies) {
                    // If the world does not exist yet, the entry stays null;
                    // PhysicsRenderer.onSurfaceChanged later creates bodies for null entries.
                    if (renderer.elementBodies[el] == null) {
                        renderer.elementBodies[el] = renderer.physicsWorld?.let {
                            renderer.createBody(
                                it,
                                el
                            )
                        }
                    }
                }
            }
        }
    }

    constructor(context: Context) : super(context, null) {
        val sensorListener =
            GravitySensor(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        renderer = PhysicsRenderer(sensorListener)
        elementLoader =
            BoxElementsLoader(context, updateFunction)
        setRenderer(renderer)
    }

    public override fun onPause() {
        super.onPause()
        renderer.sensorListener?.stop()
        renderer.sensorListener?.apply {
            callback = null
        }
    }

    public override fun onResume() {
        super.onResume()

        renderer.sensorListener?.run {
            // Gravity takes only the sign of each reading: x -2.3 and y 0 give gravity (-10, -10),
            // since 0 is not above 0. The raw reading is also applied as an impulse at each body's
            // position. The map is locked because the GL thread also reads and changes it.
            callback = { x, y ->
                renderer.physicsWorld?.gravity?.let { gravity ->
                    gravity.x = if (x > 0f) 10f else -10f
                    gravity.y = if (y > 0f) 10f else -10f
                    val impulse = Vec2(x, y)
                    synchronized(renderer.elementBodies) {
                        renderer.elementBodies.forEach { (_, body) ->
                            body?.apply {
                                val center = transform.position
                                applyImpulse(impulse, center)
                            }
                        }
                    }
                }

            }
        }
        renderer.sensorListener?.start()
    }

    fun setBoxElements(boxElements: BoxElements) {
        renderer.bgColor = try {
            // Color.parseColor throws on a string it cannot parse, and the catch falls back to
            // black. Channels are scaled from 0..255 to 0..1 for glClearColor.
            val intColor = Color.parseColor(boxElements.bgColor)
            floatArrayOf(
                Color.red(intColor) / 255f,
                Color.green(intColor) / 255f,
                Color.blue(intColor) / 255f
            )
        } catch (ex: Exception) {
            floatArrayOf(0F, 0F, 0F)
        }
        // sampleSize is the display density over 3: a density of 3.0 gives 1.0, and 2.0 gives
        // about 0.67.
        elementLoader.loadElements(
            bgUrl = boxElements.bgUrl,
            elementUrls = boxElements.elements,
            sampleSize = Resources.getSystem().displayMetrics.density / 3f
        )
    }
}
