/*
 * Loads the app's own resources under Robolectric with a plain Application in place of the app's,
 * so none of the app's start-up code runs. It then inflates the splash layout through its
 * generated binding.
 */
package com.valvobex.wallpaper;

import android.app.Application;
import android.view.LayoutInflater;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import databinding.ActivitySplashBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's manifest and resources load: its package, a string and an inflated layout of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

  @Test
  public void appLayoutInflatesThroughItsBinding() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("com.live.hd.os.wallpapers.backgrounds.uhd4k", app.getPackageName());
    ActivitySplashBinding binding = ActivitySplashBinding.inflate(LayoutInflater.from(app));
    // The splash logo text comes from the layout itself and must equal app_name.
    assertEquals(app.getString(R.string.app_name), binding.tvSplashLogo.getText().toString());
    assertNotNull(binding.loadingBar);
  }
}
