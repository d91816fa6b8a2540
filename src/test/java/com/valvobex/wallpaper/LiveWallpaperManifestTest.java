/*
 * Asks the package manager, as the system does, for every service in the app that answers the
 * wallpaper service action. It checks each service's bind permission and its descriptor XML. The
 * names gathered are compared at the end as one sorted list, so an extra or a missing service
 * fails the test.
 */
package com.valvobex.wallpaper;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The system finds the four live wallpapers: bound with BIND_WALLPAPER, each with a <wallpaper> descriptor. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperManifestTest {

  @Test
  public void wallpaperServicesAreDeclared() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
    // GET_META_DATA is needed, or metaData would not carry the descriptor's resource id.
    List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
    // Sorted, so the final string does not depend on the order in which the query returns
    // services.
    TreeSet<String> names = new TreeSet<>();
    for (ResolveInfo info : found) {
      names.add(info.serviceInfo.name);
      assertEquals(android.Manifest.permission.BIND_WALLPAPER, info.serviceInfo.permission);
      int xml = info.serviceInfo.metaData.getInt(WallpaperService.SERVICE_META_DATA);
      // getInt gives 0 when the meta-data entry is absent.
      assertNotEquals(0, xml);
      XmlResourceParser parser = app.getResources().getXml(xml);
      // Skips the prolog to the root element, which must be <wallpaper>.
      while (parser.next() != XmlPullParser.START_TAG) { }
      assertEquals("wallpaper", parser.getName());
    }
    assertEquals("[com.kk.parallax.threed.wallpaper.ParallaxWallpaperService, com.valvobex.animwallpaper.AnimWallpaperService, "
        + "com.valvobex.gwp.GravityWallpaperService, com.valvobex.videowallpaper.VideoWallpaperService]", names.toString());
  }
}
