/*
 * Checks ApiItemKt.toWallpaper on API items that Gson parses from JSON built by map. Each item
 * gets a key, a title, a thumbnail and an image URL, plus whatever content and lock the test adds.
 * The second argument says whether parallax is supported. The tests cover which wallpaper class
 * each type becomes, and the fall back to a plain wallpaper that keeps the server's type as
 * originType. They also cover the lock's ad and coin counts, and the dropping of an item without a
 * key.
 */
package com.valvobex.wallpaper.data.apimodel;

import android.app.Application;

import com.google.gson.Gson;
import com.valvobex.wallpaper.data.model.GravityWallpaper;
import com.valvobex.wallpaper.data.model.ParallaxWallpaper;
import com.valvobex.wallpaper.data.model.VideoWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** An API item becomes the wallpaper class of its kind, or a plain one when its asset is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiItemMappingTest {

  /**
   * Complete parallax and gravity contents, so those types do not fall back for lack of an asset.
   */
  private static final String PARALLAX = "{\"backgroundColor\":\"#101820\",\"layers\":[{\"index\":0,\"url\":\"a.png\",\"power\":{\"x\":0.5,\"y\":0.5}}]}";
  private static final String GRAVITY = "{\"bgColor\":\"#203040\",\"bgUrl\":\"b.png\",\"elements\":[{\"url\":\"ball.png\",\"density\":1.0,\"shape\":0}]}";

  private static Wallpaper map(int type, String extraContent, String lock, boolean parallaxSupported) {
    // map(1, ",\"videoUrl\":\"v.mp4\"", null, true) builds an item with key k1, type 1 and content
    // holding imageUrl and videoUrl; a null lock leaves the lock field out.
    String json = "{\"key\":\"k" + type + "\",\"title\":\"T\",\"type\":" + type + ",\"thumbUrl\":\"t.png\","
        + "\"content\":{\"imageUrl\":\"i.png\"" + extraContent + "}" + (lock == null ? "" : ",\"lock\":" + lock) + "}";
    return ApiItemKt.toWallpaper(new Gson().fromJson(json, ApiItem.class), parallaxSupported);
  }

  @Test
  public void eachKindMapsToItsClass() {
    // Types 0 to 3 map to plain, video, parallax and gravity, and the gravity item keeps type 3.
    assertSame(Wallpaper.class, map(0, "", null, true).getClass());
    assertSame(VideoWallpaper.class, map(1, ",\"videoUrl\":\"v.mp4\"", null, true).getClass());
    assertSame(ParallaxWallpaper.class, map(2, ",\"parallaxImage\":" + PARALLAX, null, true).getClass());
    assertSame(GravityWallpaper.class, map(3, ",\"gravityImage\":" + GRAVITY, null, true).getClass());
    assertEquals(3, map(3, ",\"gravityImage\":" + GRAVITY, null, true).getType());
  }

  @Test
  public void missingAssetOrNoGyroscopeFallsBackToPhotoKeepingServerType() {
    // A video item without videoUrl becomes a plain wallpaper of type 0 that keeps type 1 as its
    // origin.
    Wallpaper video = map(1, "", null, true);
    assertSame(Wallpaper.class, video.getClass());
    assertEquals(0, video.getType());
    assertEquals(1, video.getOriginType());
    // A complete parallax item also falls back when parallax is not supported.
    Wallpaper parallax = map(2, ",\"parallaxImage\":" + PARALLAX, null, false);
    assertSame(Wallpaper.class, parallax.getClass());
    assertEquals(2, parallax.getOriginType());
  }

  @Test
  public void adLockNeedsAtLeastOneAdAndItemsWithoutKeyAreDropped() {
    // A type 1 lock with adCount 0 is raised to 1; a type 2 lock reports 0 ads even when 3 are
    // sent, and keeps its 30 coins.
    assertEquals(1, map(0, "", "{\"type\":1,\"adCount\":0}", true).getLock().getAdCount());
    assertEquals(0, map(0, "", "{\"type\":2,\"adCount\":3,\"coinCount\":30}", true).getLock().getAdCount());
    assertEquals(30, map(0, "", "{\"type\":2,\"coinCount\":30}", true).getLock().getCoinCount());
    // Without a key, the mapping gives null instead of a wallpaper.
    assertNull(ApiItemKt.toWallpaper(new Gson().fromJson("{\"title\":\"T\",\"type\":0,\"thumbUrl\":\"t\",\"content\":{\"imageUrl\":\"i\"}}", ApiItem.class), true));
  }
}
