/*
 * Checks isPointInQuad, which takes four corners as eight coordinates followed by the point,
 * against a diamond rotated 45 degrees and against one axis-aligned square given in both winding
 * orders.
 */
package geometry;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The DIY layers' hit test: a touch selects a layer when it falls inside its (rotated) corner quad. */
public class GeometryUtilsTest {
  private static boolean inDiamond(float x, float y) {
    // A square of side 2*sqrt(2) rotated by 45 degrees around (10, 10): corners top, right, bottom, left.
    return GeometryUtils.INSTANCE.isPointInQuad(10, 8, 12, 10, 10, 12, 8, 10, x, y);
  }

  @Test
  public void pointsInsideARotatedLayerHit() {
    assertTrue(inDiamond(10, 10));
    // The point (11.4, 10) gives |dx| + |dy| = 1.4, inside the diamond's limit of 2.
    assertTrue(inDiamond(11.4f, 10));
    assertTrue(inDiamond(10, 8)); // a corner counts
  }

  @Test
  public void pointsInTheBoundingBoxButOutsideTheQuadMiss() {
    // The point (8.2, 8.2) lies inside the 8..12 bounding box, but |dx| + |dy| = 3.6 is over 2, so
    // it must miss.
    assertFalse(inDiamond(8.2f, 8.2f));
    assertFalse(inDiamond(11.9f, 11.9f));
    assertFalse(inDiamond(20, 10));
  }

  @Test
  public void cornerOrderDoesNotMatter() {
    // The same axis-aligned square, clockwise and counter-clockwise.
    assertTrue(GeometryUtils.INSTANCE.isPointInQuad(0, 0, 4, 0, 4, 4, 0, 4, 1, 3));
    assertTrue(GeometryUtils.INSTANCE.isPointInQuad(0, 0, 0, 4, 4, 4, 4, 0, 1, 3));
    // x = 5 lies past the square's right edge at 4.
    assertFalse(GeometryUtils.INSTANCE.isPointInQuad(0, 0, 0, 4, 4, 4, 4, 0, 5, 3));
  }
}
