/*
 * Plays the system's start and stop sequence against a WallpaperService engine so a test can let
 * it run and count GL frames. The constructor does all of start-up. Pass, frames and stop read the
 * holder's callbacks again on every call, so callbacks added after start-up are reached too.
 */
package wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The system's part in running a live wallpaper, for tests and the start command (with
 * {@link ShadowWallpaperEngine} and {@link ShadowGLSurfaceView} installed): it creates the
 * service, asks it for an engine, creates the engine on its surface holder, gives the surface a
 * size (the holder's callbacks first, then the engine's own), and shows it.
 */
public final class WallpaperHost {
  public final ServiceController<? extends WallpaperService> service;
  public final WallpaperService.Engine engine;
  public final SurfaceHolder holder;

  public WallpaperHost(Class<? extends WallpaperService> type, int width, int height) {
    service = Robolectric.buildService(type).create();
    engine = service.get().onCreateEngine();
    holder = engine.getSurfaceHolder();
    // The frame is sized before onCreate, so anything that reads getSurfaceFrame during creation
    // sees the requested size.
    holder.getSurfaceFrame().set(0, 0, width, height);
    engine.onCreate(holder);
    // Holder callbacks registered by onCreate, such as a GL view, get their surface before the
    // engine's own surface hooks run.
    for (SurfaceHolder.Callback callback : callbacks()) {
      callback.surfaceCreated(holder);
      callback.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, width, height);
    }
    engine.onSurfaceCreated(holder);
    engine.onSurfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, width, height);
    engine.onVisibilityChanged(true);
    ShadowLooper.idleMainLooper();
  }

  private SurfaceHolder.Callback[] callbacks() {
    SurfaceHolder.Callback[] callbacks = ((BaseSurfaceHolder) holder).getCallbacks();
    // A null callback array becomes an empty one, so every loop here can run without a null check.
    return callbacks != null ? callbacks : new SurfaceHolder.Callback[0];
  }

  /** Lets real time (loaders' threads) and the main looper move on; GL views get a frame per slice. */
  public void pass(long millis) throws InterruptedException {
    // Steps of 50 ms round the time up: pass(120) sleeps three times, 150 ms in all, and zero or
    // less does nothing.
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      for (SurfaceHolder.Callback callback : callbacks()) {
        if (callback instanceof android.opengl.GLSurfaceView) {
          ((android.opengl.GLSurfaceView) callback).requestRender();
        }
      }
    }
  }

  /** Frames drawn by the engine's GL view, if it has one. */
  public int frames() {
    for (SurfaceHolder.Callback callback : callbacks()) {
      if (callback instanceof android.opengl.GLSurfaceView) {
        // Only the first GL view counts, and ShadowGLSurfaceView must be installed for this cast
        // to hold.
        return ((ShadowGLSurfaceView) org.robolectric.shadow.api.Shadow.extract(callback)).frames;
      }
    }
    return 0;
  }

  /** Hides the wallpaper and takes its surface and engine down, as when another wallpaper is set. */
  public void stop() {
    // Teardown is start-up in reverse: the wallpaper is hidden first, then the holder callbacks
    // go, then the engine's surface, the engine and the service.
    engine.onVisibilityChanged(false);
    for (SurfaceHolder.Callback callback : callbacks()) {
      callback.surfaceDestroyed(holder);
    }
    engine.onSurfaceDestroyed(holder);
    engine.onDestroy();
    service.destroy();
  }
}
