package com.valvobex.wallpaper.ui.diy.crop;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.crop.ShapeViewHolder;
import com.valvobex.wallpaper.ui.diy.crop.widget.PathView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The crop screen's rules: each aspect ratio gives its ratio, each shape crops to its outline. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropRulesTest {
  private ActivityController<CropActivity> controller;

  @After
  public void stop() {
    controller.pause().stop().destroy();
  }

  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /** Taps next and reads what the crop wrote. */
  private static Bitmap crop(CropActivity crop, File output) throws Exception {
    output.delete();
    crop.getBinding().toolBarView.getNextView().performClick();
    pass(100);
    return BitmapFactory.decodeFile(output.getPath());
  }

  private final File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png");

  /** Opens the crop screen on an opaque 720x1280 picture. */
  private CropActivity open() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File picture = new File(app.getCacheDir(), "picture.png");
    Bitmap opaque = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    opaque.eraseColor(0xff3366cc);
    try (FileOutputStream out = new FileOutputStream(picture)) {
      opaque.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // As the background chooser starts it for an album picture.
    Intent intent = CropActivity.Companion.newIntent(app, "diy_action", "Next", Uri.fromFile(picture), Uri.fromFile(output));
    controller = Robolectric.buildActivity(CropActivity.class, intent).setup();
    pass(500);
    return controller.get();
  }

  /** Draws the view and keeps only where it drew. */
  private static Bitmap drawn(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap.extractAlpha();
  }

  @Test
  public void ratiosKeepTheirProportionAndShapesCutTheirOutline() throws Exception {
    CropActivity crop = open();

    // Origin keeps the picture's 9:16; then 1:1, 2:3, 3:4 and 9:16 (Free, item 1, is dragged by hand).
    float[] ratios = {720f / 1280, 0, 1, 2f / 3, 3f / 4, 9f / 16};
    for (int i : new int[] {0, 2, 3, 4, 5}) {
      crop.getBinding().optionsLayout.getChildAt(i).performClick();
      pass(100);
      Bitmap out = crop(crop, output);
      assertEquals("ratio item " + i, ratios[i], out.getWidth() / (float) out.getHeight(), 0.02f);
      assertEquals(0xff, out.getPixel(0, 0) >>> 24);
    }

    // Each shape of raw/ic_crop_shape_*: the output has the shape's proportions and lies within the
    // picture (which covers the shape), the picture shows inside and the corners outside are clear.
    crop.selectTab(2);
    pass(100);
    List<Path> shapes = crop.getViewModel().getShapePaths().getValue();
    RecyclerView list = crop.getBinding().filterList;
    for (int i = 0; i < shapes.size(); i++) {
      list.findViewHolderForAdapterPosition(i).itemView.performClick();
      pass(100);
      Bitmap out = crop(crop, output);
      RectF bounds = new RectF();
      shapes.get(i).computeBounds(bounds, true);
      assertEquals("shape " + i, bounds.width() / bounds.height(), out.getWidth() / (float) out.getHeight(), 0.03f);
      assertEquals("shape " + i, 720, Math.max(out.getWidth(), out.getHeight() * 720 / 1280), 2);
      assertEquals("shape " + i, 0, out.getPixel(0, 0) >>> 24);
      assertEquals("shape " + i, 0xff3366cc, out.getPixel(out.getWidth() / 2, out.getHeight() * 2 / 3));
    }

    // A shown row given another shape, as the adapter binds a recycled row, draws it as fitted as
    // the row first made for it.
    PathView reused = ((ShapeViewHolder) list.findViewHolderForAdapterPosition(0)).getPathView();
    reused.setPath(shapes.get(1));
    pass(100);
    assertTrue(drawn(reused).sameAs(drawn(((ShapeViewHolder) list.findViewHolderForAdapterPosition(1)).getPathView())));
  }

  @Test
  public void theWheelTurnsThePictureAndItStillCoversTheCrop() throws Exception {
    CropActivity crop = open();
    View wheel = crop.getBinding().wheelScrollView;
    float x = wheel.getWidth() / 2f;
    float y = wheel.getHeight() / 2f;
    long time = SystemClock.uptimeMillis();
    wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
    wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + wheel.getWidth() / 8f, y, 0));
    wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + wheel.getWidth() / 8f, y, 0));
    pass(100);
    assertTrue(crop.getGestureCropImageView().getCurrentAngle() > 20);
    Bitmap out = crop(crop, output);
    for (int[] corner : new int[][] {{3, 3}, {out.getWidth() - 4, 3}, {3, out.getHeight() - 4}, {out.getWidth() - 4, out.getHeight() - 4}}) {
      assertEquals(0xff, out.getPixel(corner[0], corner[1]) >>> 24);
    }
  }
}
