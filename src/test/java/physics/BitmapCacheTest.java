/*
 * Builds a BitmapCache world with gravity (0, 10) and adds 1 x 1 boxes to it. After stepping, the
 * body of type 3 has fallen and the body of type 1 has not moved. Changing the world's gravity
 * vector in place redirects the fall. destroyBody must also remove the body from the wrapped
 * world.
 */
package physics;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.FixtureDef;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gravity wallpaper's world: a movable body falls with the world's gravity, a fixed one stays. */
public class BitmapCacheTest {

  /**
   * Creates a body of the given type at (x, y) with a box fixture of density 1, so the body has
   * mass.
   */
  private static PhysicsBody box(BitmapCache world, int type, float x, float y) {
    BodyDef def = new BodyDef();
    def.setType(type);
    def.setPosition(new Vec2(x, y));
    PhysicsBody body = world.createBody(def);
    PolygonShape shape = new PolygonShape();
    // setAsBox takes half extents, so 0.5 makes a box 1 unit wide and 1 unit tall.
    shape.setAsBox(0.5f, 0.5f);
    FixtureDef fixture = new FixtureDef();
    fixture.shape = shape;
    fixture.density = 1f;
    body.createFixture(fixture);
    return body;
  }

  @Test
  public void stepMovesMovableBodiesByGravity() {
    BitmapCache world = new BitmapCache(new Vec2(0f, 10f));
    PhysicsBody movable = box(world, 3, 5f, 5f);
    PhysicsBody fixed = box(world, 1, 20f, 5f);
    // 30 steps starting from y = 5. The test only asks for a fall of more than half a unit, so it
    // does not depend on the exact step length.
    for (int i = 0; i < 30; i++) world.step();
    float y = movable.getTransform().getPosition().y;
    assertTrue("falls along +y: " + y, y > 5.5f);
    assertEquals(5f, movable.getTransform().getPosition().x, 1e-4f);
    // A delta of 0 means the body of type 1 must not have moved at all.
    assertEquals(5f, fixed.getTransform().getPosition().y, 0f);

    // The sensor callback turns the world's own gravity vector sideways.
    world.getGravity().set(-10f, 0f);
    // With gravity at (-10, 0), the box must move left from x = 5 to past 4.5.
    for (int i = 0; i < 30; i++) world.step();
    assertTrue(movable.getTransform().getPosition().x < 4.5f);
  }

  @Test
  public void destroyedBodyLeavesTheWorld() {
    BitmapCache world = new BitmapCache(new Vec2(0f, 10f));
    PhysicsBody body = box(world, 3, 1f, 1f);
    // The count comes from the underlying world, so destroyBody has to reach that world and not
    // only the wrapper.
    assertEquals(1, world.getWorld().getBodyCount());
    world.destroyBody(body);
    assertEquals(0, world.getWorld().getBodyCount());
  }
}
