/*
 * Fetches the parallax_puzzle item straight from the stub server, as the app would receive it, and
 * opens its detail screen. Tapping the detail must start PuzzleActivity, handing the wallpaper and
 * play mode 1 over through ExtraStore. The puzzle is then solved by dropping every piece on the
 * cell its tag names. The puzzle's result is delivered to the detail by hand, and the detail must
 * then mark the wallpaper unlocked and start the unlock success page. Helpers for dropping pieces
 * and advancing time come from PuzzleActivityTest.
 */
package com.valvobex.wallpaper.ui.detail;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvobex.wallpaper.data.apimodel.ApiItem;
import com.valvobex.wallpaper.data.apimodel.ApiItemKt;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.puzzle.CoordItem;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivityTest;
import com.valvobex.wallpaper.ui.unlock.UnlockCompleteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.navigation.NavigationHelper;
import extras.ExtraStore;
import locator.ServiceLocatorRepository;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A puzzle-locked wallpaper from the API opens the puzzle when its detail is tapped; the completed
 * puzzle, handed back to the detail, unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleUnlockTest {
  private WallpaperStubServer server;
  /**
   * Stays null if the test fails before building the detail screen, which is why stop() checks for
   * null.
   */
  private ActivityController<WallpaperDetailActivity> controller;

  @Before
  public void start() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
    ServiceLocatorRepository.INSTANCE.setWallpapersRepository(null);
  }

  @After
  public void stop() {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    server.stop();
  }

  @Test
  public void tappingAPuzzleLockedWallpaperOpensThePuzzleWhoseCompletionUnlocksIt() throws Exception {
    // Parses data.item from the server's JSON reply with Gson, so the wallpaper carries the
    // server's puzzle lock rather than a hand-written one.
    URL url = new URL(server.getBaseUrl() + "/v1/api/wallpaper/resource/parallax_puzzle");
    JsonObject answer = new Gson().fromJson(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8), JsonObject.class);
    ApiItem item = new Gson().fromJson(answer.getAsJsonObject("data").get("item"), ApiItem.class);
    Wallpaper wallpaper = ApiItemKt.toWallpaper(item, true);
    assertTrue(wallpaper.getUnlockByPuzzle());
    controller = Robolectric.buildActivity(WallpaperDetailActivity.class,
        NavigationHelper.INSTANCE.createWallpaperIntent(RuntimeEnvironment.getApplication(), "4d", wallpaper)).setup();
    WallpaperDetailActivity detail = controller.get();
    // Forty rounds of 50 ms give the detail about two seconds to load.
    for (int i = 0; i < 40; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
    // On a puzzle-locked wallpaper this tap starts the puzzle instead of the set-as sheet.
    detail.findViewById(com.live.hd.os.wallpapers.backgrounds.uhd4k.R.id.contentLayout).performClick();
    ShadowLooper.idleMainLooper();
    Intent intent = shadowOf(detail).getNextStartedActivity();
    assertEquals(PuzzleActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("parallax_puzzle", ((Wallpaper) ExtraStore.INSTANCE.get("wallpaper", false)).getKey());
    assertEquals(1, ExtraStore.INSTANCE.get("puzzle_play_mode", false));
    ActivityController<PuzzleActivity> game = Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
    PuzzleActivity puzzle = game.get();
    // Waits up to 200 × 50 ms, about 10 s, for the pieces to be cut and stops as soon as any
    // exist; two more seconds then let them settle on screen.
    for (int i = 0; i < 200 && puzzle.getPieces().isEmpty(); i++) {
      PuzzleActivityTest.pass(50);
    }
    PuzzleActivityTest.pass(2000);
    // Each cell's tag names the piece that belongs there, and dropping it at the cell's centre
    // places it; the loop runs over a copy of the coordinate list.
    for (CoordItem cell : new ArrayList<>(puzzle.getBinding().piecePath.getPieceCoord().getItems())) {
      PuzzleActivityTest.drop(puzzle, cell.getTag(), cell.getRect().centerX(), cell.getRect().centerY());
    }
    // With every piece placed, stop must finish the puzzle activity with a result.
    puzzle.getBinding().ivStopPuzzle.performClick();
    assertTrue(puzzle.isFinishing());
    // Activities built separately don't pass results to each other, so the puzzle's result code
    // and intent are handed to the detail against the intent that started the puzzle.
    shadowOf(detail).receiveResult(intent, shadowOf(puzzle).getResultCode(), shadowOf(puzzle).getResultIntent());
    game.pause().stop().destroy();
    // Runs the detail's result handling, which unlocks the wallpaper and starts the success page.
    ShadowLooper.idleMainLooper();
    assertTrue(detail.getDetailViewModel().getWallpaperLive().getValue().getUnlocked());
    // The default remote config (unlock_success_page 1) shows the unlock success page.
    assertEquals(UnlockCompleteActivity.class.getName(),
        shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
  }
}
