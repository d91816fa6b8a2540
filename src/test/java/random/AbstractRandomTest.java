/*
 * Samples the default AbstractRandom 500 times. nextIntRange must stay inside its half-open range,
 * both for a width of 3 and for the power-of-two width 8 that crosses zero. nextSmallInt must stay
 * within 0 to 10. A range of width 1 returns its lower bound, and an empty range throws
 * IllegalArgumentException.
 */
package random;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's random: ranges stay in bounds, power-of-two ranges too, and an empty range is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractRandomTest {

  @Test
  public void rangesStayInBounds() {
    AbstractRandom random = AbstractRandom.Companion.getDefaultRandom();
    boolean[] seen = new boolean[3];
    for (int i = 0; i < 500; i++) {
      // The range (5, 8) is half-open, so the result is 5, 6 or 7 and never 8.
      int v = random.nextIntRange(5, 8);
      assertTrue("value " + v, v >= 5 && v < 8);
      // seen marks each value at index v - 5. The chance of missing one of three values in 500
      // draws is about 3 * (2/3)^500, which is negligible.
      seen[v - 5] = true;
      // The range (-4, 4) has width 8, a power of two, which is a separate case from width 3.
      int p = random.nextIntRange(-4, 4);
      assertTrue("value " + p, p >= -4 && p < 4);
      int s = random.nextSmallInt();
      // Unlike nextIntRange, this check allows both ends.
      assertTrue("value " + s, s >= 0 && s <= 10);
    }
    assertTrue(seen[0] && seen[1] && seen[2]);
  }

  @Test
  public void aSingleValueRangeGivesThatValue() {
    assertEquals(7, AbstractRandom.Companion.getDefaultRandom().nextIntRange(7, 8));
  }

  @Test(expected = IllegalArgumentException.class)
  public void anEmptyRangeIsRefused() {
    AbstractRandom.Companion.getDefaultRandom().nextIntRange(3, 3);
  }
}
