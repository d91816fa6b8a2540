package com.valvobex.wallpaper;

import android.app.Application;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

  @Test
  public void appResourcesLoad() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("com.live.hd.os.wallpapers.backgrounds.uhd4k", app.getPackageName());
    assertEquals("Wallpapers", app.getString(R.string.app_name));
  }
}
