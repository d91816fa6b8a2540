/*
 * Wraps a JBox2D body: Transform and Motion read position and angle from the body on every access,
 * and the other methods pass fixtures, velocity and impulses straight through.
 */
package physics

import org.jbox2d.collision.shapes.Shape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.Fixture
import org.jbox2d.dynamics.FixtureDef

/** A body of a [BitmapCache] world: [transform] gives its position, [motion] its angle. */
class PhysicsBody(val body: Body) {
    val transform = Transform()
    val motion = Motion()

    inner class Transform {
        /** Centre in world metres. */
        val position: Vec2 get() = body.position
    }

    inner class Motion {
        /** Rotation in radians. */
        val angle: Float get() = body.angle
    }

    fun createFixture(fixtureDef: FixtureDef): Fixture = body.createFixture(fixtureDef)

    fun createFixture(shape: Shape, density: Float): Fixture = body.createFixture(shape, density)

    fun setLinearVelocity(velocity: Vec2) = body.setLinearVelocity(velocity)

    /**
     * The impulse acts at point in world coordinates; away from the centre it also spins the body.
     */
    fun applyImpulse(impulse: Vec2, point: Vec2) = body.applyLinearImpulse(impulse, point)
}
