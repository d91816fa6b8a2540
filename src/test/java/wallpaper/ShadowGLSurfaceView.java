/*
 * Tracks the renderer, the surface width, the resumed state and whether onSurfaceCreated has run.
 * surfaceChanged calls onSurfaceCreated once after each surfaceCreated, then calls
 * onSurfaceChanged, then tries a frame. draw calls onDrawFrame only when a renderer is set, the
 * surface was created, the view is resumed and the width is positive, and it counts each frame in
 * frames.
 */
package wallpaper;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for GLSurfaceView's GL thread (no EGL or GPU here): the renderer's callbacks run
 * on the caller's thread once the surface exists, one frame per resume, size change or render
 * request, and queued events run at once. Tests and the start command install it.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
  /** GL10 is only handed through (the renderers call GLES20), so any call on it does nothing. */
  private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
      new Class<?>[] {GL10.class}, (proxy, method, args) -> null);
  /**
   * Set by setRenderer. surfaceChanged calls it without a null check, so setRenderer must come
   * first.
   */
  private GLSurfaceView.Renderer renderer;
  private boolean created;
  /**
   * Starts as true, so frames can be drawn without calling onResume first.
   */
  private boolean resumed = true;
  /**
   * Zero until surfaceChanged and zero again after surfaceDestroyed. While it is zero, no frame is
   * drawn.
   */
  private int width;
  private int height;
  /**
   * Only stored for getRenderMode. draw ignores it, so requestRender draws a frame in either mode.
   */
  private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
  /** Frames the renderer has drawn. */
  public int frames;

  @Implementation
  protected void setRenderer(GLSurfaceView.Renderer renderer) {
    this.renderer = renderer;
  }

  @Implementation
  protected void setRenderMode(int renderMode) {
    this.renderMode = renderMode;
  }

  @Implementation
  protected int getRenderMode() {
    return renderMode;
  }

  @Implementation
  protected void surfaceCreated(SurfaceHolder holder) {
    // Only resets the flag. onSurfaceCreated is called later, in surfaceChanged, once a size is
    // known.
    created = false;
  }

  @Implementation
  protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    width = w;
    height = h;
    if (!created) {
      renderer.onSurfaceCreated(GL, null);
      created = true;
    }
    renderer.onSurfaceChanged(GL, w, h);
    // For example, surfaceChanged with 1080 x 1920 on a resumed view draws one frame and raises
    // frames by 1.
    draw();
  }

  @Implementation
  protected void surfaceDestroyed(SurfaceHolder holder) {
    // Clearing only width is enough to stop draw. created stays true until the next
    // surfaceCreated.
    width = 0;
  }

  @Implementation
  protected void onResume() {
    resumed = true;
    // Each resume draws one frame right away, provided the surface exists.
    draw();
  }

  @Implementation
  protected void onPause() {
    // While paused, surfaceChanged still calls onSurfaceChanged, but no call draws a frame.
    resumed = false;
  }

  @Implementation
  protected void requestRender() {
    draw();
  }

  @Implementation
  protected void queueEvent(Runnable r) {
    // Runs on the caller's thread straight away, so the event's effects are visible as soon as
    // queueEvent returns.
    r.run();
  }

  /**
   * Left empty so the real attach and detach methods do not run.
   */
  @Implementation
  protected void onAttachedToWindow() {
  }

  @Implementation
  protected void onDetachedFromWindow() {
  }

  private void draw() {
    // All four conditions must hold. Missing any one of them skips the frame, and frames is not
    // counted.
    if (renderer != null && created && resumed && width > 0) {
      renderer.onDrawFrame(GL);
      frames++;
    }
  }
}
