/*
 * Runs the gravity wallpaper service in a Robolectric host with stored settings and a fake
 * accelerometer, then inspects its physics through the renderer. The settings go into shared
 * preferences and the sensor into the SensorManager shadow before the host is built, since the
 * engine reads both when it starts. Setup starts the stub server and points the app at it, so the
 * element image URLs resolve. Teardown stops the host, clears the current elements and stops the
 * server. The renderer is reached by reflection from the host's surface callbacks.
 */
package com.valvobex.gwp;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.jbox2d.common.Vec2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import app.gl.PhysicsRenderer;
import physics.PhysicsBody;
import settings.WallpaperSettings;
import stubs.server.WallpaperStubServer;
import wallpaper.ShadowGLSurfaceView;
import wallpaper.ShadowWallpaperEngine;
import wallpaper.WallpaperHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gravity wallpaper as the system runs it, on the elements the set-as flow stored. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ShadowWallpaperEngine.class, ShadowGLSurfaceView.class})
public class GravityWallpaperServiceTest {
  private WallpaperStubServer server;
  private WallpaperHost host;

  @Before
  public void start() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
  }

  @After
  public void stop() {
    if (host != null) host.stop();
    WallpaperSettings.INSTANCE.setCurrentElements(null);
    server.stop();
  }

  private PhysicsRenderer renderer() {
    // Relies on the first registered surface callback being the wallpaper view, and on that view
    // holding a private field named renderer; if either changes, every assertion below breaks.
    Object view = ((android.view.SurfaceHolder.Callback[]) ((com.android.internal.view.BaseSurfaceHolder) host.holder).getCallbacks())[0];
    return ReflectionHelpers.getField(view, "renderer");
  }

  @Test
  public void bodiesFallInThePhysicsWorldAndFollowTheGravitySensor() throws Exception {
    String base = server.getBaseUrl();
    // One element of density 1.0 and shape 0, stored before the host exists; the size check below
    // expects exactly one body for it.
    RuntimeEnvironment.getApplication().getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE).edit()
        .putString("gravity_wallpaper", "{\"bgColor\":\"#203040\",\"bgUrl\":\"" + base + "/images/wp_red.png\","
            + "\"elements\":[{\"url\":\"" + base + "/images/ball.png\",\"density\":1.0,\"shape\":0}]}").commit();

    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    // Without this sensor, the event sent below would reach no listener.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

    host = new WallpaperHost(GravityWallpaperService.class, 1080, 1920);
    // 2000 ms of host time lets the images load and the body be created before it is read.
    host.pass(2000);
    PhysicsRenderer renderer = renderer();
    assertEquals(1, renderer.getElementBodies().size());
    PhysicsBody body = renderer.getElementBodies().valueAt(0);
    float y = body.getBody().getPosition().y;
    host.pass(300);
    assertTrue(host.frames() > 10);
    // After 300 more ms the y coordinate has grown, so the falling body moves towards larger y,
    // and more than ten frames were drawn meanwhile.
    assertTrue(body.getBody().getPosition().y > y);

    Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // Copied, so the comparison below is against the velocity before the event rather than a
    // vector the world keeps updating.
    Vec2 velocity = new Vec2(body.getBody().getLinearVelocity());
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
        .setValues(new float[] {5f, -3f, 0f}).setTimestamp(1).build());
    // A reading of (5, -3, 0) ends as world gravity (-10, -10), and the body's x velocity has
    // already dropped with no further host time.
    assertEquals(-10f, renderer.getPhysicsWorld().getGravity().x, 0f);
    assertEquals(-10f, renderer.getPhysicsWorld().getGravity().y, 0f);
    assertTrue(body.getBody().getLinearVelocity().x < velocity.x);
  }
}
