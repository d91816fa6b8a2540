/*
 * The holder's lockCanvas starts each drawing bitmap as a copy of the last posted frame.
 * unlockCanvasAndPost makes that bitmap the frame and invalidates the view, and the view's draw
 * then copies the frame onto its canvas. getFrame lets a test read what was posted. The nested Gl
 * class registers the same behaviour for GLSurfaceView.
 */
package wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for a SurfaceView's surface (Robolectric's holder has none): the holder hands out
 * a valid surface whose canvas draws into a frame of the view's size, keeping the last frame as a
 * surface does, and the view shows the posted frame, as the compositor puts it on screen. The
 * start command and the DIY editor's tests install it with {@link Gl}.
 */
@Implements(SurfaceView.class)
public class ShadowCanvasSurfaceView extends ShadowSurfaceView {
  /**
   * The view this shadow belongs to. Its current width and height size every frame.
   */
  @RealObject private SurfaceView view;
  /** The surface is drawn through the holder's canvas, so it is valid without a native buffer. */
  private final Surface surface = new Surface(new SurfaceTexture(0)) {
    @Override
    public boolean isValid() {
      return true;
    }
  };
  /**
   * The last posted bitmap, null until the first post.
   */
  private Bitmap frame;
  /**
   * The bitmap behind the canvas from the most recent lockCanvas. Only unlockCanvasAndPost
   * publishes it.
   */
  private Bitmap drawing;
  private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
    @Override
    public Surface getSurface() {
      return surface;
    }

    @Override
    public Rect getSurfaceFrame() {
      // Reports the view's current size, so it follows layout and is empty before layout.
      return new Rect(0, 0, view.getWidth(), view.getHeight());
    }

    @Override
    public Canvas lockCanvas() {
      // Delegates with a null dirty rect, which the other overload ignores, so every lock covers
      // the whole surface.
      return lockCanvas(null);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
      // A view that has no size yet gets null, so callers must handle a failed lock.
      if (view.getWidth() == 0 || view.getHeight() == 0) {
        return null;
      }
      // A new bitmap for each lock, so a frame that is already published is never drawn on again.
      drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      if (frame != null) {
        new Canvas(drawing).drawBitmap(frame, 0, 0, null);
      }
      return new Canvas(drawing);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
      // The canvas argument is not used. The bitmap from the most recent lockCanvas becomes the
      // frame, so if two locks happen before a post, the second one wins.
      frame = drawing;
      // postInvalidate may be called from any thread, and it leads to draw below, which shows the
      // new frame.
      view.postInvalidate();
    }
  };

  /**
   * Every caller gets this one holder, so the code drawing into it and the test see the same
   * frame.
   */
  @Override
  @Implementation
  protected SurfaceHolder getHolder() {
    return holder;
  }

  @Implementation
  protected void draw(Canvas canvas) {
    // Before the first post, the view's canvas is left untouched.
    if (frame != null) {
      canvas.drawBitmap(frame, 0, 0, null);
    }
  }

  /** The last frame posted to the surface, or null. */
  public Bitmap getFrame() {
    return frame;
  }

  /** GLSurfaceView's part: Robolectric's pause and resume, which do nothing (no GL thread runs). */
  @Implements(GLSurfaceView.class)
  public static class Gl extends ShadowCanvasSurfaceView {
    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }
  }
}
