/*
 * Drives GravitySensor against the shadow sensor manager with one accelerometer added: it starts
 * the sensor twice, sends one event, then stops it. Readings arrive through the callback set
 * beforehand, which collects them in a list.
 */
package app.wallpaper;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gravity wallpaper's sensor: registered once while started, readings turned into (-x, 2y). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GravitySensorTest {

  @Test
  public void startRegistersOnceStopUnregistersAndReadingsAreScaled() {
    SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sm).addSensor(accelerometer);
    GravitySensor sensor = new GravitySensor(sm);
    List<float[]> readings = new ArrayList<>();
    // The callback has a Kotlin function type, so the lambda must return Unit.
    sensor.setCallback((x, y) -> {
      readings.add(new float[] {x, y});
      return kotlin.Unit.INSTANCE;
    });

    sensor.start();
    // A second start must not add a second listener, as the listener count of one shows.
    sensor.start();
    assertTrue(shadowOf(sm).hasListener(sensor));
    assertEquals(1, shadowOf(sm).getListeners().size());

    // The values 1.5, 2 and 9.8 must reach the callback as x = -1.5 and y = 4: x is negated, y is
    // doubled, and z is not used.
    SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {1.5f, 2f, 9.8f}).build();
    shadowOf(sm).sendSensorEventToListeners(event);
    assertEquals(1, readings.size());
    assertEquals(-1.5f, readings.get(0)[0], 0f);
    assertEquals(4f, readings.get(0)[1], 0f);

    // After stop the sensor manager no longer holds the listener, so later events would not reach
    // the callback.
    sensor.stop();
    assertFalse(shadowOf(sm).hasListener(sensor));
  }
}
