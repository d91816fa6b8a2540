/*
 * Tests the liked and history lists of WallpapersLocalDataSource through its suspending calls.
 * wallpaper() builds items the way network data arrives: JSON parsed by Gson into an ApiItem, then
 * converted with toWallpaper, so the type field and content decide which Wallpaper class comes
 * out. run() turns each suspend call into a Java lambda and blocks until it ends. Reads come back
 * as Result.Success, and keys() reduces them to their keys so the tests can compare order.
 */
package com.valvobex.wallpaper.data.source.local;

import com.google.gson.Gson;
import com.valvobex.wallpaper.data.apimodel.ApiItem;
import com.valvobex.wallpaper.data.apimodel.ApiItemKt;
import com.valvobex.wallpaper.data.model.Result;
import com.valvobex.wallpaper.data.model.VideoWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Likes and history are kept newest first, one entry per wallpaper, and come back as their kind. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersLocalDataSourceTest {
  /**
   * JUnit makes a new test instance for each test method, so each test gets its own source.
   */
  private final WallpapersLocalDataSource source = new WallpapersLocalDataSource(RuntimeEnvironment.getApplication());

  private static Wallpaper wallpaper(String key, int type, String extra) {
    // extra is placed inside the content object, so callers give a leading comma:
    // ",\"videoUrl\":\"v.mp4\"" makes content {imageUrl, videoUrl}, and "" leaves only imageUrl.
    String json = "{\"key\":\"" + key + "\",\"title\":\"T\",\"type\":" + type + ",\"thumbUrl\":\"t.png\",\"content\":{\"imageUrl\":\"i.png\"" + extra + "}}";
    return ApiItemKt.toWallpaper(new Gson().fromJson(json, ApiItem.class), true);
  }

  /** Runs one of the source's suspending calls to its end. */
  @SuppressWarnings("unchecked")
  private static Object run(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<Object>, Object> call) throws Exception {
    // runBlocking's continuation is typed for its own result, so it is cast to
    // Continuation<Object> for the source's calls; the result is returned untyped and the caller
    // casts it to the Result it expects.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<Object>) continuation));
  }

  /**
   * Order is kept, so the key list can be compared directly with an expected list.
   */
  private static List<String> keys(List<Wallpaper> wallpapers) {
    List<String> keys = new ArrayList<>();
    for (Wallpaper w : wallpapers) {
      keys.add(w.getKey());
    }
    return keys;
  }

  @Test
  public void likesAreNewestFirstOncePerWallpaperAndKeepTheirKind() throws Exception {
    Wallpaper photo = wallpaper("a", 0, "");
    Wallpaper video = wallpaper("b", 1, ",\"videoUrl\":\"v.mp4\"");
    // a, then b, then a again: the third save has to move a to the front without adding a second
    // entry.
    run(c -> source.saveLikedWallpaper(photo, c));
    run(c -> source.saveLikedWallpaper(video, c));
    run(c -> source.saveLikedWallpaper(photo, c));
    List<Wallpaper> liked = ((Result.Success<com.valvobex.wallpaper.data.model.LikedWallpaper>)
        run(c -> source.getLikedWallpapers(c))).getData().getWallpapers();
    // Newest first and no duplicate: a (saved again last) comes before b.
    assertEquals(List.of("a", "b"), keys(liked));
    // b was built with type 1 and a videoUrl, and it must come back from storage as a
    // VideoWallpaper and not as a plain one.
    assertSame(VideoWallpaper.class, liked.get(1).getClass());

    // Deleting by the same wallpaper removes only its entry and leaves b.
    run(c -> source.deleteLikedWallpaper(photo, c));
    liked = ((Result.Success<com.valvobex.wallpaper.data.model.LikedWallpaper>) run(c -> source.getLikedWallpapers(c))).getData().getWallpapers();
    assertEquals(List.of("b"), keys(liked));
  }

  @Test
  public void historyMovesARevisitedWallpaperToTheFront() throws Exception {
    // History follows the same rule as likes: x, y, x gives x first and x only once.
    run(c -> source.saveWallpaperHistory(wallpaper("x", 0, ""), c));
    run(c -> source.saveWallpaperHistory(wallpaper("y", 0, ""), c));
    run(c -> source.saveWallpaperHistory(wallpaper("x", 0, ""), c));
    List<Wallpaper> history = ((Result.Success<com.valvobex.wallpaper.data.model.History>)
        run(c -> source.getWallpapersHistory(c))).getData().getWallpapers();
    assertEquals(List.of("x", "y"), keys(history));
  }
}
