/*
 * Runs ParallaxWallpaperService in a WallpaperHost with a shadowed engine and GL surface view.
 * Beforehand it stores a two-layer image description, with layer URLs on the stub server, in the
 * parallax_wallpaper_setting preferences. The renderer is reached by reflection through the
 * engine's getRenderer and its renderer field. The test checks that it becomes ready with two
 * bitmaps and a zero offset, and then that gyroscope events move the offset.
 */
package com.kk.parallax.threed.wallpaper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.WallpaperStubServer;
import wallpaper.ShadowGLSurfaceView;
import wallpaper.ShadowWallpaperEngine;
import wallpaper.WallpaperHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 3D parallax wallpaper as the system runs it, on the image the set-as flow stored. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ShadowWallpaperEngine.class, ShadowGLSurfaceView.class})
public class ParallaxWallpaperServiceTest {
  private WallpaperStubServer server;
  private WallpaperHost host;

  @Before
  public void start() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
  }

  @After
  public void stop() {
    if (host != null) host.stop();
    server.stop();
  }

  @Test
  public void loadsTheLayersAndShiftsThemWithTheRotation() throws Exception {
    String base = server.getBaseUrl();
    // commit writes the setting at once, before the host starts the service. Layer 0 has zero
    // power, and layer 1 has half power in x and y.
    RuntimeEnvironment.getApplication().getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE).edit()
        .putString("parallax_image", "{\"backgroundColor\":\"#101820\",\"layers\":["
            + "{\"index\":0,\"url\":\"" + base + "/images/wp_red.png\",\"power\":{\"x\":0.0,\"y\":0.0}},"
            + "{\"index\":1,\"url\":\"" + base + "/images/layer_front.png\",\"power\":{\"x\":0.5,\"y\":0.5}}]}").commit();
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    // The gyroscope is added to the shadow manager before the host starts. The events later in the
    // test go to whatever listeners registered for it.
    Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
    shadowOf(sensors).addSensor(gyroscope);

    // 1080 by 1920 is the surface size the host gives the engine, and the two seconds allow the
    // layers to download.
    host = new WallpaperHost(ParallaxWallpaperService.class, 1080, 1920);
    host.pass(2000);
    Object renderer = ReflectionHelpers.getField(((ParallaxWallpaperService.WallpaperEngine) host.engine).getRenderer(), "renderer");
    assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(renderer, "getReady"));
    assertEquals(2, ReflectionHelpers.<android.util.SparseArray<?>>callInstanceMethod(renderer, "getLeftBitmaps").size());
    assertEquals(0f, ReflectionHelpers.<float[]>callInstanceMethod(renderer, "getOffset")[0], 0f);

    // Sends three readings of 0.5 rad/s on x and y, stamped 100, 200 and 300 ms in nanoseconds, so
    // there are nonzero intervals between them.
    for (long t = 1; t <= 3; t++) {
      shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
          .setValues(new float[] {0.5f, 0.5f, 0f}).setTimestamp(t * 100_000_000L).build());
    }
    host.pass(100);
    assertNotEquals(0f, ReflectionHelpers.<float[]>callInstanceMethod(renderer, "getOffset")[0], 0f);
  }
}
