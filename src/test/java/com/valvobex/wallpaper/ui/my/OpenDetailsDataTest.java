/*
 * Builds a photo wallpaper and a video wallpaper through the app's own
 * JSON-to-ApiItem-to-Wallpaper mapping and wraps them in OpenDetailsData. The data is written to a
 * Parcel, rewound and read back through CREATOR. The test then checks that the use type, the
 * current wallpaper and each list entry come back as the same concrete class with their fields,
 * and that the whole object equals the original.
 */
package com.valvobex.wallpaper.ui.my;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;
import com.valvobex.wallpaper.data.apimodel.ApiItem;
import com.valvobex.wallpaper.data.apimodel.ApiItemKt;
import com.valvobex.wallpaper.data.model.VideoWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The details request of the liked and saved lists survives parcelling with each wallpaper's kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenDetailsDataTest {

  /**
   * Type 0 or 1 selects the kind. extraContent is pasted inside the content object and must start
   * with a comma: ",\"videoUrl\":\"v.mp4\"" gives {"imageUrl":"i.png","videoUrl":"v.mp4"}.
   */
  private static Wallpaper map(String key, int type, String extraContent) {
    String json = "{\"key\":\"" + key + "\",\"title\":\"T\",\"type\":" + type + ",\"thumbUrl\":\"t.png\","
        + "\"content\":{\"imageUrl\":\"i.png\"" + extraContent + "}}";
    return ApiItemKt.toWallpaper(new Gson().fromJson(json, ApiItem.class), true);
  }

  @Test
  public void parcelKeepsUseTypeCurrentAndListKinds() {
    Wallpaper photo = map("p", 0, "");
    Wallpaper video = map("v", 1, ",\"videoUrl\":\"v.mp4\"");
    OpenDetailsData data = new OpenDetailsData(1, video, Arrays.asList(photo, video));

    Parcel parcel = Parcel.obtain();
    data.writeToParcel(parcel, 0);
    // Reading starts where writing ended unless the position is rewound to 0.
    parcel.setDataPosition(0);
    OpenDetailsData back = OpenDetailsData.CREATOR.createFromParcel(parcel);
    // Recycled only after createFromParcel has read everything it needs.
    parcel.recycle();

    assertEquals(1, back.getUseType());
    // assertSame on the class checks the exact runtime type, so a plain Wallpaper would fail here
    // even though it shares the declared type.
    assertSame(VideoWallpaper.class, back.getCurrentWallpaper().getClass());
    assertEquals("v.mp4", ((VideoWallpaper) back.getCurrentWallpaper()).getVideoUrl());
    assertEquals(2, back.getWallpaperList().size());
    assertSame(Wallpaper.class, back.getWallpaperList().get(0).getClass());
    assertEquals("p", back.getWallpaperList().get(0).getKey());
    assertSame(VideoWallpaper.class, back.getWallpaperList().get(1).getClass());
    assertEquals(data, back);
  }
}
