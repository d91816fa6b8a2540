/*
 * Checks that the app's Glide module is found through the generated module and sets the default
 * decode format from the device's memory class. The plain Application is used so only Glide's own
 * setup runs.
 */
package com.valvobex.wallpaper.misc.glide;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Glide finds the app's module through the generated one: on a low-RAM device requests decode as RGB_565. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperGlideModuleTest {

  @Test
  public void defaultOptionsCarryTheModulesDecodeFormat() {
    Application app = RuntimeEnvironment.getApplication();
    // The low-RAM flag is set on the shadowed ActivityManager before Glide.with is called here, so
    // it is in place when the module's options are applied.
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
    // getOptions on a new bitmap request holds the default options, so DECODE_FORMAT here is the
    // value the module chose for low RAM.
    assertEquals(DecodeFormat.PREFER_RGB_565, Glide.with(app).asBitmap().getOptions().get(Downsampler.DECODE_FORMAT));
  }
}
