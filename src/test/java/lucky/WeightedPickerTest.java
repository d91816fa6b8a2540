/*
 * Exercises WeightedPicker. Its weights list holds rising cumulative thresholds that end at 1.0.
 * pickNext draws an index not drawn before, getRemaining counts the ones still undrawn, and reset
 * empties the weights and picked indices. Each test fills the weights through getWeights before
 * its first pickNext.
 */
package lucky;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wheel's picker: weights are rising thresholds, each index is drawn once, remaining counts down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeightedPickerTest {

  @Test
  public void everySectorIsDrawnOnceAndRemainingCountsDown() {
    WeightedPicker picker = new WeightedPicker();
    // The thresholds 0.2, 0.5 and 1.0 give bands of width 0.2, 0.3 and 0.5 to indices 0, 1 and 2.
    picker.getWeights().addAll(Arrays.asList(0.2, 0.5, 1.0));
    Set<Integer> drawn = new HashSet<>();
    // left is the expected remaining count after each draw, so three sectors give 2, then 1, then
    // 0.
    for (int left = 2; left >= 0; left--) {
      int index = picker.pickNext();
      assertTrue("index in range: " + index, index >= 0 && index < 3);
      // Set.add returns false for a repeat, so an index drawn twice fails here.
      assertTrue("drawn twice: " + index, drawn.add(index));
      assertEquals(left, picker.getRemaining());
    }
  }

  @Test
  public void aDrawAfterTheLastSectorGivesMinusOne() {
    WeightedPicker picker = new WeightedPicker();
    picker.getWeights().addAll(Arrays.asList(0.5, 1.0));
    picker.pickNext();
    picker.pickNext();
    // Once both sectors are drawn, -1 means there is nothing left to pick.
    assertEquals(-1, picker.pickNext());
  }

  @Test
  public void aBandOfZeroWidthIsNotDrawnFirst() {
    // [0.0, 1.0]: every draw in [0, 1) lands above the first threshold, so index 1 comes first.
    for (int i = 0; i < 50; i++) {
      // The draw is random, so the test runs 50 times, and a zero-width band drawn even once fails
      // it.
      WeightedPicker picker = new WeightedPicker();
      picker.getWeights().addAll(Arrays.asList(0.0, 1.0));
      assertEquals(1, picker.pickNext());
    }
  }

  @Test
  public void drawsFollowTheBandWidths() {
    // Bands of 0.25 and 0.75: the first draw lands in the wide band about three times in four.
    int wide = 0;
    int runs = 4000;
    for (int i = 0; i < runs; i++) {
      WeightedPicker picker = new WeightedPicker();
      picker.getWeights().addAll(Arrays.asList(0.25, 1.0));
      if (picker.pickNext() == 1) wide++;
    }
    double share = wide / (double) runs;
    // The expected share is 0.75. Over 4000 runs the standard deviation is about 0.007, so a
    // window of 0.70 to 0.80 keeps the test from failing by chance.
    assertTrue("share " + share, share > 0.70 && share < 0.80);
  }

  @Test
  public void resetForgetsEverything() {
    WeightedPicker picker = new WeightedPicker();
    picker.getWeights().addAll(Arrays.asList(0.5, 1.0));
    picker.pickNext();
    picker.reset();
    // After reset, remaining reads -1, not 0.
    assertEquals(-1, picker.getRemaining());
    assertTrue(picker.getWeights().isEmpty());
    assertTrue(picker.getPickedIndices().isEmpty());
  }
}
