/*
 * Simulates element drawables as bodies in a physics world and paints them on a Canvas each frame.
 * resize calls layout, which builds the world with walls just outside the view and gives each
 * element in physicsBodies a body. draw steps the world, paints the background, then paints each
 * drawable at its body's position and angle. start feeds sensor readings into the world's gravity,
 * and destroy removes the bodies and the world. layout, draw and destroy lock physicsBodies so the
 * map is not changed while another of them iterates it.
 */
package render

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.collection.ArrayMap
import app.wallpaper.GravitySensor
import app.wallpaper.Renderer
import com.valvobex.jbox2d.DrawableElement
import kotlin.random.Random
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.FixtureDef
import physics.BitmapCache
import physics.BodyDef
import physics.PhysicsBody

/**
 * Canvas renderer of a gravity wallpaper: element drawables fall in a physics world walled in by
 * the view's edges, pulled by the device's gravity sensor, over a centre-cropped background.
 */
class AdPlacement(private val sensor: GravitySensor) : Renderer {
    var width = 0
    var height = 0

    var background: Drawable? = null

    /** The physics world; null until the view has a size. */
    var bitmapCache: BitmapCache? = null

    /** Each element's body, null while there is no world yet. */
    val physicsBodies = ArrayMap<DrawableElement, PhysicsBody?>()

    override fun resize(w: Int, h: Int) {
        // An unchanged size returns early, so bodies keep their places. A zero dimension stores
        // the size but builds no world.
        if (w == width && h == height) return
        width = w
        height = h
        if (w > 0 && h > 0) layout()
    }

    /**
     * Builds the world and its four walls for the current size, then gives every element that
     * has none a body.
     */
    fun layout() {
        val world = BitmapCache(Vec2(0f, 10f))
        val walls = BodyDef().apply { type = 1 }
        val w = width / SCALE
        val h = height / SCALE
        // Each entry is centre x, centre y and half extents. For a 1000 px wide view w is 20, so
        // the top wall is centred at (10, -1) and spans y -2 to 0 and x -10 to 30, closing off the
        // corners just outside the view.
        for ((x, y, hx, hy) in listOf(
            floatArrayOf(w / 2, -1f, w, 1f), floatArrayOf(w / 2, h + 1f, w, 1f),
            floatArrayOf(-1f, h / 2, 1f, h), floatArrayOf(w + 1f, h / 2, 1f, h),
        )) {
            walls.position = Vec2(x, y)
            world.createBody(walls).createFixture(FixtureDef().apply {
                shape = PolygonShape().apply { setAsBox(hx, hy) }
                friction = 0.3f
                restitution = 0.5f
            })
        }
        bitmapCache = world
        synchronized(physicsBodies) {
            // The keys are copied because values are replaced during the loop. Every key gets a
            // new body in the new world, even one that already had a body.
            physicsBodies.keys.toList().forEach { physicsBodies[it] = createBody(world, it) }
        }
    }

    /** A movable body at the view centre sized like the element's drawable. */
    fun createBody(world: BitmapCache, element: DrawableElement): PhysicsBody {
        val bodyDef = BodyDef()
        bodyDef.type = 3
        bodyDef.position = Vec2(width / 2f / SCALE, height / 2f / SCALE)
        val w = element.drawable.intrinsicWidth.toFloat()
        val h = element.drawable.intrinsicHeight.toFloat()
        val fixtureDef = FixtureDef().apply {
            shape = if (element.circle) {
                CircleShape().apply { radius = w / 2f / SCALE }
            } else {
                PolygonShape().apply { setAsBox(w / 2f / SCALE, h / 2f / SCALE) }
            }
            friction = 0.3f
            restitution = 0.3f
            density = element.density
        }
        return world.createBody(bodyDef).apply {
            createFixture(fixtureDef)
            setLinearVelocity(Vec2(Random.nextFloat(), Random.nextFloat()))
        }
    }

    override fun draw(canvas: Canvas) {
        // The world takes one step per drawn frame, before anything is painted; nothing moves
        // while there is no world.
        bitmapCache?.step()
        background?.let { bg ->
            val bw = bg.intrinsicWidth
            val bh = bg.intrinsicHeight
            if (bw > 0 && bh > 0) {
                // Centre crop: the larger scale covers the whole view.
                val scale = maxOf(width / bw.toFloat(), height / bh.toFloat())
                canvas.save()
                // A 1080 by 1920 view over a 1000 px square image takes scale 1.92, so the image
                // becomes 1920 px wide and is shifted by (1080 - 1920) / 2 = -420 in x and 0 in y.
                canvas.translate((width - bw * scale) / 2f, (height - bh * scale) / 2f)
                canvas.scale(scale, scale)
                bg.draw(canvas)
                canvas.restore()
            } else {
                // A drawable with no intrinsic size, such as a plain colour with zero or negative
                // dimensions, is stretched over the whole view instead.
                bg.setBounds(0, 0, width, height)
                bg.draw(canvas)
            }
        }
        synchronized(physicsBodies) {
            physicsBodies.forEach { (element, body) ->
                val d = element.drawable
                val p = body?.transform?.position
                canvas.save()
                if (p != null) {
                    canvas.translate(p.x * SCALE, p.y * SCALE)
                    canvas.rotate(Math.toDegrees(body.motion.angle.toDouble()).toFloat())
                } else {
                    canvas.translate(width / 2f, height / 2f)
                }
                // This centres the drawable on the body position. An element without a body is
                // drawn unrotated at the view centre.
                canvas.translate(-d.intrinsicWidth / 2f, -d.intrinsicHeight / 2f)
                d.draw(canvas)
                canvas.restore()
            }
        }
    }

    /** Gravity follows the device: the sensor's x, y become the world's pull. */
    override fun start() {
        sensor.callback = { x, y ->
            bitmapCache?.gravity?.set(x, y)
        }
        sensor.start()
    }

    override fun stop() {
        sensor.stop()
    }

    override fun destroy() {
        stop()
        sensor.callback = null
        synchronized(physicsBodies) {
            // The map is emptied even when there is no world, so a later layout finds no elements
            // to give bodies.
            bitmapCache?.let { world -> physicsBodies.values.forEach { it?.let(world::destroyBody) } }
            physicsBodies.clear()
        }
        bitmapCache = null
    }

    companion object {
        /** Pixels per world metre. */
        private const val SCALE = 50f
    }
}
