/*
 * Feeds SensorSupport gyroscope events that spin only about z, then reads back its rotation
 * matrix. The nanosecond gap between two timestamps times the angular speed gives the angle
 * turned. reset makes the next event a new baseline.
 */
package rotation;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;

/** Gyroscope readings are integrated into the rotation matrix the parallax offsets are read from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorSupportTest {

  /**
   * Delivers one event with angular speed wz about the z axis only, at the given timestamp in
   * nanoseconds.
   */
  private static void gyro(SensorSupport support, Sensor sensor, float wz, long timestamp) {
    support.onSensorChanged(SensorEventBuilder.newBuilder()
        .setSensor(sensor).setValues(new float[] {0f, 0f, wz}).setTimestamp(timestamp).build());
  }

  @Test
  public void oneSecondAtOneRadianPerSecondTurnsOneRadianAboutZ() {
    SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    SensorSupport support = new SensorSupport(sm);
    // ShadowSensor.newInstance makes a gyroscope Sensor object without any device hardware.
    Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);

    gyro(support, gyroscope, 1f, 1_000_000_000L);
    // The first event is only the baseline.
    assertEquals(1f, support.getRotationMatrix()[0], 1e-6f);

    // One second later at 1 rad/s the turn is 1 rad. The first row then starts with cos 1 ≈ 0.5403
    // and -sin 1 ≈ -0.8415.
    gyro(support, gyroscope, 1f, 2_000_000_000L);
    float[] m = support.getRotationMatrix();
    assertEquals((float) Math.cos(1), m[0], 1e-4f);
    assertEquals((float) -Math.sin(1), m[1], 1e-4f);
    // Index 10 is row 2, column 2 in a 4 x 4 layout, and a turn about z leaves it at 1.
    assertEquals(1f, m[10], 1e-4f);

    // After reset the next event is a new baseline, so the matrix keeps its last value.
    support.reset();
    // Read as a real reading, 5 rad/s would have turned 5 rad more. The cos 1 that remains shows
    // the event only set the baseline.
    gyro(support, gyroscope, 5f, 3_000_000_000L);
    assertEquals((float) Math.cos(1), support.getRotationMatrix()[0], 1e-4f);
  }
}
