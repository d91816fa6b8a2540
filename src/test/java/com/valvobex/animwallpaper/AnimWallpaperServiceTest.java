/*
 * Runs the animation wallpaper service in a Robolectric wallpaper host against a local stub server
 * and checks what reaches the screen. The test writes a one-layer animation into a temporary data
 * folder and serves it. Before the host creates the engine, it puts a config with that URL and a
 * background colour into ConfigHolder, so the engine reads it at start. After host time passes it
 * inspects the shown Presentation, its LottieAnimationView and a drawn frame. It then swaps the
 * config and saves it, to check that the running view takes the new colour.
 */
package com.valvobex.animwallpaper;

import android.app.Dialog;
import android.app.Presentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.WallpaperStubServer;
import wallpaper.ShadowGLSurfaceView;
import wallpaper.ShadowWallpaperEngine;
import wallpaper.WallpaperHost;
import wallpaper.config.ConfigHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The animated wallpaper as the system runs it, on the animation the set-as flow handed on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowWallpaperEngine.class, ShadowGLSurfaceView.class})
public class AnimWallpaperServiceTest {
  // Fresh for each test; it holds the served data folder and the server's second folder, and both
  // are removed afterwards.
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private WallpaperStubServer server;
  private WallpaperHost host;

  @After
  public void stop() {
    if (host != null) host.stop();
    // The cache is static state shared across tests; if it stayed set, another test's engine would
    // start on this animation.
    ConfigHolder.cache.setValue(null);
    server.stop();
  }

  @Test
  public void drawsTheAnimationOnTheWallpaperSurface() throws Exception {
    File data = folder.newFolder("data");
    new File(data, "images").mkdirs();
    // A 100x100 animation of 60 frames at 30 fps, with one solid layer of #ff0000 covering it; the
    // pixel check below expects that red.
    Files.write(new File(data, "images/anim.json").toPath(), ("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,"
        + "\"w\":100,\"h\":100,\"layers\":[{\"ty\":1,\"ind\":1,\"ip\":0,\"op\":60,\"st\":0,\"sw\":100,\"sh\":100,"
        + "\"sc\":\"#ff0000\",\"ks\":{}}]}").getBytes(StandardCharsets.UTF_8));
    server = WallpaperStubServer.start(data, folder.newFolder("up"), 0);
    String url = server.getBaseUrl() + "/images/anim.json";
    ConfigHolder.cache.setValue(new AnimWallpaperConfig("#112233", url));

    host = new WallpaperHost(AnimWallpaperService.class, 540, 960);
    host.pass(1000);

    Dialog shown = ShadowDialog.getLatestDialog();
    assertTrue(shown instanceof Presentation);
    assertTrue(shown.isShowing());
    assertEquals(540, ((Presentation) shown).getDisplay().getWidth());
    LottieAnimationView view = (LottieAnimationView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
    assertNotNull(view.getComposition());
    assertTrue(view.getFrame() > 0);
    Bitmap frame = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
    shown.getWindow().getDecorView().draw(new Canvas(frame));
    // The centre of the 540x960 frame falls inside the red solid layer.
    assertEquals(Color.RED, frame.getPixel(270, 480));

    // A new animation set while this one runs brings its own background colour.
    ConfigHolder.cache.setValue(new AnimWallpaperConfig("#445566", url));
    // Saving through the holder is what reaches the running engine; the background is read
    // straight after, with no host time passed.
    ConfigHolder.INSTANCE.save(shown.getContext());
    assertEquals(Color.parseColor("#445566"), ((ColorDrawable) view.getBackground()).getColor());
  }
}
