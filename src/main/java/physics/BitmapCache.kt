/*
 * Owns a JBox2D world and creates, destroys and steps its bodies, wrapping each one as a
 * PhysicsBody.
 */
package physics

import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.World

/** The physics world the element bodies live in, with [gravity] in metres per second squared. */
class BitmapCache(gravity: Vec2) {
    val world = World(gravity)

    /** The world's own gravity vector: changing x or y changes the world's gravity. */
    val gravity: Vec2 get() = world.gravity

    fun createBody(bodyDef: BodyDef): PhysicsBody {
        val def = org.jbox2d.dynamics.BodyDef()
        // Only type 3 makes a dynamic body; 1 and any other value give a static one.
        def.type = if (bodyDef.type == 3) BodyType.DYNAMIC else BodyType.STATIC
        def.position.set(bodyDef.position)
        return PhysicsBody(world.createBody(def))
    }

    fun destroyBody(body: PhysicsBody) {
        world.destroyBody(body.body)
    }

    /** Advances the world by one 60 Hz frame. */
    fun step() {
        // A fixed 1/60 s step with 8 velocity and 3 position iterations, whatever time really
        // passed.
        world.step(1f / 60f, 8, 3)
    }
}
