/*
 * Extends BaseRenderer with a physics world: each element gets a body, the world steps once per
 * frame, and each body's position and angle become that element's draw transform. World units are
 * pixels divided by 50, and world y grows downward, the opposite of GL space. onSurfaceChanged
 * creates the world on first use, rebuilds four walls for each new size, and then creates bodies
 * for elements that had none. elementBodies is locked on every access, because BoxElementView also
 * walks it from the sensor callback.
 */
package app.gl

import android.opengl.GLES20
import androidx.collection.ArrayMap
import app.wallpaper.GravitySensor
import javax.microedition.khronos.opengles.GL10
import kotlin.random.Random
import model.ElementTransform
import physics.BitmapCache
import physics.BodyDef
import physics.PhysicsBody
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.FixtureDef

class PhysicsRenderer : BaseRenderer {

    var physicsWorld: BitmapCache? = null
    var sensorListener: GravitySensor? = null
    val elementBodies = ArrayMap<ui.bitmap.BitmapElement, PhysicsBody?>()
    private val walls = ArrayList<PhysicsBody>()

    constructor() : super()

    constructor(sensorListener: GravitySensor?) : super() {
        this.sensorListener = sensorListener
    }


    override fun getElementTransform(element: ui.bitmap.BitmapElement): ElementTransform {
        synchronized(elementBodies) {
            elementBodies[element]?.let { body ->
                val p = body.transform.position
                // Pixels are normalised to -1..1 over the room left after the element's size, and
                // y is flipped. Example: viewWidth 1080, width 200 and p.x 5.4 give px 270, so ex
                // is (170/880)·2 − 1 ≈ −0.61.
                val scale = 50
                val px = p.x * scale
                val py = p.y * scale
                val ex = (px - element.width / 2) / (viewWidth - element.width) * 2 - 1
                val ey = (py - element.height / 2) / (viewHeight - element.height) * -2 + 1

                // Radians become degrees with 3.14 used for π, so 3.14 rad gives 180; the
                // remainder keeps the sign of the angle.
                val floatAngle = (body.motion.angle / 3.14f) * 180
                val angle = (floatAngle % 360).toFloat()
                return ElementTransform(ex.toFloat(), ey.toFloat(), angle)
            }
        }
        // An element with no body, or with a null entry, is drawn at the centre without rotation.
        return ElementTransform(0F, 0F, 0F)
    }

    /**
     * Calls glDeleteTextures, so it has to run on the GL thread, as BoxElementView's queued update
     * does. Bitmaps are recycled before their textures are dropped. Bodies are destroyed only when
     * the world exists, but the map is cleared either way.
     */
    fun releaseElements() {
        synchronized(elements) {
            elements.forEach {
                it.bitmap.recycle()
                val cache = it.hashCache
                if (cache != 0) {
                    val textures = intArrayOf(cache)
                    GLES20.glDeleteTextures(1, textures, 0)
                    it.hashCache = 0
                }
            }
            elements.clear()
        }
        synchronized(elementBodies) {
            physicsWorld?.run {
                elementBodies.forEach { (_, v) ->
                    v?.let {
                        destroyBody(it)
                    }
                }
            }

            elementBodies.clear()
        }
    }

    fun createBody(
        world: BitmapCache,
        element: ui.bitmap.BitmapElement
    ): PhysicsBody {
        val bodyDef = BodyDef()
        // movable element body
        bodyDef.type = 3

        //create body position
        val scale = 50F
        // Every body starts at the view centre in world units: 1080×1920 pixels give (10.8, 19.2).
        val x = (viewWidth / 2f) / scale
        val y = viewHeight / 2f / scale
        bodyDef.position.x = x
        bodyDef.position.y = y

        //create body shape
        val shape = if (element.circle) {
            CircleShape().apply {
                radius = element.width / 2f / scale
            }
        } else {
            PolygonShape().apply {
                setAsBox(element.width / 2f / scale, element.height / 2f / scale)
            }
        }
        val fixtureDef = FixtureDef()
        fixtureDef.shape = shape
        fixtureDef.friction = 0.3F
        fixtureDef.restitution = 0.3F
        fixtureDef.density = element.density

        val body = world.createBody(bodyDef).apply {
            createFixture(fixtureDef)
            // Random.nextFloat gives each velocity component in [0, 1), so bodies placed at the
            // same point start with different velocities.
            setLinearVelocity(Vec2(Random.nextFloat(), Random.nextFloat()))
        }

        return body
    }

    override fun onDrawFrame(glUnused: GL10) {
        try {
            // The world advances one step before each draw; an Exception from either ends that
            // frame without propagating.
            physicsWorld?.step()
            super.onDrawFrame(glUnused)
        } catch (e: Exception) {
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // A repeat call with the same size leaves the world, walls and bodies as they are.
        if (viewWidth == width && viewHeight == height) {

        } else {
            super.onSurfaceChanged(gl, width, height)
            //setup physics world
            if (physicsWorld == null) {
                // The world is built once, and again after a reset. Its walls are rebuilt for every
                // new size.
                physicsWorld = BitmapCache(Vec2(0f, 10f))
                walls.clear()
            }
            // Walls from the previous size are destroyed first, so exactly four exist after each
            // resize.
            physicsWorld!!.let { world ->
                walls.forEach { world.destroyBody(it) }
                walls.clear()
                val scale = 50F
                val bodyDef = BodyDef().apply {
                    // fixed boundary body
                    type = 1
                }

                val boundary = PolygonShape()
                val fixtureDef = FixtureDef()
                fixtureDef.shape = boundary
                fixtureDef.density = 0.5f
                fixtureDef.friction = 0.3f
                fixtureDef.restitution = 0.5f

                //add bottom edge
                boundary.setAsBox(viewWidth / scale, (1f))
                bodyDef.position.x = 0f
                bodyDef.position.y = -1f
                world.createBody(bodyDef).also { walls.add(it) }
                    .createFixture(fixtureDef)
                //add top edge
                bodyDef.position.x = 0f
                bodyDef.position.y = viewHeight / scale + 1f
                world.createBody(bodyDef).also { walls.add(it) }
                    .createFixture(fixtureDef)

                //left and right edges
                val edgeLength = (viewHeight / scale)
                val sideBodyDef = BodyDef().apply {
                    type = 1
                }
                val sideBoundary = PolygonShape()
                sideBoundary.setAsBox((1f), edgeLength)
                val sideFixtureDef = FixtureDef()
                sideFixtureDef.shape = sideBoundary
                sideFixtureDef.density = 0.5f
                sideFixtureDef.friction = 0.3f
                sideFixtureDef.restitution = 0.5f

                //left edge
                sideBodyDef.position.x = -1f
                sideBodyDef.position.y = edgeLength
                world.createBody(sideBodyDef).also { walls.add(it) }
                    .createFixture(sideFixtureDef)
                //right edge
                sideBodyDef.position.x = viewWidth / scale + 1
                sideBodyDef.position.y = 0f
                world.createBody(sideBodyDef).also { walls.add(it) }
                    .createFixture(sideFixtureDef)
            }

            synchronized(elementBodies) {
                // Fills entries left null when elements arrived before the world existed; bodies
                // that already exist keep their positions.
                elementBodies.forEach { (k, v) ->
                    if (v == null) {
                        elementBodies[k] = physicsWorld?.let {
                            createBody(
                                it,
                                k
                            )
                        }
                    }
                }
            }
        }
    }
}
