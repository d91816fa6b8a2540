/*
 * Runs the video wallpaper service in a Robolectric host after a video has been stored the way the
 * set-as flow stores it, and checks the engine's ExoPlayer. The first test stores a file, starts
 * the host and finds the engine registered in WallpaperHolder, playing that URI on a looping
 * single item. The second test shows that with nothing stored the engine has no player. It also
 * shows that setVideo on the registered engine swaps the playing item. Each host is stopped after
 * use.
 */
package com.valvobex.videowallpaper;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;

import wallpaper.ShadowGLSurfaceView;
import wallpaper.ShadowWallpaperEngine;
import wallpaper.WallpaperHolder;
import wallpaper.WallpaperHost;
import wallpaper.WallpaperUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The video wallpaper as the system runs it, on the video the set-as flow stored. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ShadowWallpaperEngine.class, ShadowGLSurfaceView.class})
public class VideoWallpaperServiceTest {
  private WallpaperHost host;

  @After
  public void stop() {
    if (host != null) host.stop();
  }

  private static Uri storedVideo(String name) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File file = new File(context.getFilesDir(), name);
    // Writes 64 zero bytes into the app's files folder; the content is never decoded here, and
    // only the file URI is compared.
    Files.write(file.toPath(), new byte[64]);
    return Uri.fromFile(file);
  }

  @Test
  public void playsTheStoredVideoInALoopAndDraws() throws Exception {
    Uri video = storedVideo("set.mp4");
    WallpaperUtils.INSTANCE.applyWallpaper(RuntimeEnvironment.getApplication(), 1, video, 0);

    host = new WallpaperHost(VideoWallpaperService.class, 1080, 1920);
    host.pass(500);
    VideoWallpaperService.WallpaperEngine engine = (VideoWallpaperService.WallpaperEngine) host.engine;

    // The holder exposes the running engine, which is the path a newly set video takes to reach
    // it.
    assertSame(engine, WallpaperHolder.getEngine());
    assertEquals(video, engine.player.getCurrentMediaItem().localConfiguration.uri);
    // REPEAT_MODE_ONE loops the single item; more than one frame shows that drawing went on during
    // the 500 ms.
    assertEquals(Player.REPEAT_MODE_ONE, engine.player.getRepeatMode());
    assertTrue(engine.player.getPlayWhenReady());
    assertTrue(host.frames() > 1);
  }

  @Test
  public void aNewlySetVideoReplacesThePlayingOneAndNoStoredVideoPlaysNothing() throws Exception {
    host = new WallpaperHost(VideoWallpaperService.class, 1080, 1920);
    assertNull(((VideoWallpaperService.WallpaperEngine) host.engine).player);
    // Stopped before a video is stored, so the next host starts anew and reads the stored one.
    host.stop();

    WallpaperUtils.INSTANCE.applyWallpaper(RuntimeEnvironment.getApplication(), 1, storedVideo("old.mp4"), 0);
    host = new WallpaperHost(VideoWallpaperService.class, 1080, 1920);
    Uri next = storedVideo("next.mp4");
    // No host time passes: setVideo changes the player's current item at once.
    WallpaperHolder.getEngine().setVideo(next);
    assertEquals(next, ((VideoWallpaperService.WallpaperEngine) host.engine).player.getCurrentMediaItem().localConfiguration.uri);
  }
}
