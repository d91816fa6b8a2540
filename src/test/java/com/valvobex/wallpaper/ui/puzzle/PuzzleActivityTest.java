/*
 * Robolectric tests of the puzzle screen, opened with the extras the detail screen puts in
 * ExtraStore, against a stub wallpaper server started before each test. Each test calls open,
 * which waits until the pieces are loaded, then drives the screen by dispatching drop events on
 * the piece path, clicking dialog buttons and stepping the paused main looper with pass. The
 * checks read PuzzleControl's counters (health, hints, right pieces, errors) and whether a dialog
 * is added. The controller field is shared with stop, which tears down whichever activity it holds
 * last.
 */
package com.valvobex.wallpaper.ui.puzzle;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import com.valvobex.wallpaper.data.model.Lock;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.puzzle.CoordItem;
import com.valvobex.wallpaper.data.model.puzzle.PuzzleProps;
import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import extras.ExtraStore;
import locator.ServiceLocatorRepository;
import stubs.server.WallpaperStubServer;
import ui.ads.GeneralAdDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A puzzle opened as the detail screen opens it, played piece by piece. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleActivityTest {
  /**
   * Its base url is where the wallpaper built in open points its thumbnail and image.
   */
  private WallpaperStubServer server;
  private ActivityController<PuzzleActivity> controller;

  @Before
  public void start() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
    // Leaves no wallpapers repository in the locator from an earlier test.
    ServiceLocatorRepository.INSTANCE.setWallpapersRepository(null);
  }

  @After
  public void stop() {
    // Null only when no activity was built, for instance if open threw before assigning it.
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    server.stop();
  }

  private PuzzleActivity open() throws Exception {
    return open(null);
  }

  /** Opens the puzzle as the detail does; with a saved state, as the system brings it back. */
  private PuzzleActivity open(Bundle saved) throws Exception {
    // Four rows by three columns make the 12 pieces the tests expect; a health of 3 lets three
    // misses pass before the resurrect dialog.
    PuzzleResult puzzle = new PuzzleResult();
    puzzle.setRows(4);
    puzzle.setCols(3);
    PuzzleProps props = new PuzzleProps();
    props.setHint(1);
    props.setLive(1);
    props.setHealth(3);
    puzzle.setProps(props);
    Wallpaper wallpaper = new Wallpaper(0, new SectionItem("home_popular", "Popular", 3, 0), "puzzle_1",
        "Puzzle 1", server.getBaseUrl() + "/images/thumb_red.png", null,
        server.getBaseUrl() + "/images/wp_red.png", null,
        new Lock(Lock.LOCK_PUZZLE, 0, 0, 0, puzzle), new Wallpaper.State());
    // As WallpaperDetailActivity.openPuzzle puts them.
    ExtraStore.INSTANCE.put("source", "detail");
    ExtraStore.INSTANCE.put("wallpaper", wallpaper);
    ExtraStore.INSTANCE.put("puzzle_play_mode", 1);
    // setup(saved) hands the bundle to the activity as its restored state.
    controller = saved == null ? Robolectric.buildActivity(PuzzleActivity.class).setup()
        : Robolectric.buildActivity(PuzzleActivity.class).setup(saved);
    PuzzleActivity activity = controller.get();
    // Polls up to 200 times 50 ms, about ten seconds, until the pieces are listed, then idles two
    // more seconds.
    for (int i = 0; i < 200 && activity.getPieces().isEmpty(); i++) {
      pass(50);
    }
    pass(2000);
    return activity;
  }

  /**
   * Moves real and looper time together in 50 ms steps, so work finishing off the main thread has
   * its posted results run; 120 ms takes three steps (120, 70, 20 left), since the loop runs while
   * any time remains.
   */
  public static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  public static void drop(PuzzleActivity activity, String tag, float x, float y) {
    // The tag goes in as the event's local state, which is how the piece path learns which piece
    // was dropped.
    DragEvent event = DragEvent.obtain(DragEvent.ACTION_DROP, x, y, 0f, 0f, 0, tag, null, null,
        null, null, false);
    activity.getBinding().piecePath.dispatchDragEvent(event);
    // Runs what the drop posted, so the caller can assert right after it.
    ShadowLooper.idleMainLooper();
  }

  /**
   * Collects, depth first and so in layout order, every shown view with the id; the store's items
   * come out in their listed order.
   */
  private static List<View> all(View view, int id, List<View> found) {
    if (view.getId() == id && view.isShown()) {
      found.add(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      all(((ViewGroup) view).getChildAt(i), id, found);
    }
    return found;
  }

  @Test
  public void eachPieceDroppedOnItsPlaceCompletesThePuzzle() throws Exception {
    PuzzleActivity activity = open();
    // Copied so the loop walks a fixed list even if placing pieces changes the coord's items.
    List<CoordItem> items = new ArrayList<>(activity.getBinding().piecePath.getPieceCoord().getItems());
    assertEquals(12, items.size());
    for (CoordItem item : items) {
      Rect cell = item.getRect();
      // The centre of each item's own cell places that piece where it belongs.
      drop(activity, item.getTag(), cell.centerX(), cell.centerY());
    }
    assertTrue(activity.getControl().isCompleted());
    // No piece missed, so all 3 lives remain.
    assertEquals(3, activity.getControl().getHealth());
    pass(500);
    assertNotNull(activity.getCompleteDialog());
    assertTrue(activity.getCompleteDialog().isAdded());
  }

  @Test
  public void wrongDropsCostLivesUntilTheResurrectDialogAndHintsPlaceAPiece() throws Exception {
    PuzzleActivity activity = open();
    PuzzleControl control = activity.getControl();
    List<CoordItem> items = activity.getBinding().piecePath.getPieceCoord().getItems();
    // The free hint places the first listed piece on its cell.
    int listed = activity.getPieceAdapter().getPieces().size();
    // The free hint takes one piece off the adapter's list and counts it as right, leaving no free
    // hint.
    new app.puzzle.HintHandler(activity).invoke(0);
    assertEquals(listed - 1, activity.getPieceAdapter().getPieces().size());
    assertEquals(1, control.getRightPieces());
    assertEquals(0, control.getHintCount());
    // A piece dropped in another piece's cell is a miss: one life each, none below zero.
    CoordItem piece = items.get(5);
    Rect other = items.get(11).getRect();
    // Piece 5 on piece 11's cell four times: health goes 3, 2, 1, 0 and stays 0 on the fourth,
    // while errors still reach 4.
    for (int i = 0; i < 4; i++) {
      drop(activity, piece.getTag(), other.centerX(), other.centerY());
    }
    assertEquals(0, control.getHealth());
    assertEquals(4, control.getErrorCount());
    // Lets the resurrect dialog's posted transaction run before it is checked.
    pass(300);
    assertNotNull(activity.getAdDialog());
    assertTrue(activity.getAdDialog().isAdded());
    // With no life left even the right cell is refused.
    drop(activity, piece.getTag(), piece.getRect().centerX(), piece.getRect().centerY());
    assertEquals(1, control.getRightPieces());
    assertFalse(control.isCompleted());
    // Quit leaves the unfinished puzzle.
    activity.getAdDialog().getView().findViewById(R.id.tvOk).performClick();
    assertTrue(activity.isFinishing());
    // The result code 2 is how quitting an unfinished puzzle is reported.
    assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("result_code", 0));
  }

  @Test
  public void backAsksInThePauseDialogWhereResumeStaysAndQuitLeaves() throws Exception {
    PuzzleActivity activity = open();
    activity.onBackPressed();
    pass(300);
    assertTrue(activity.getPauseDialog().isAdded());
    // tvAgain resumes and closes the dialog; tvOk, tapped later, finishes the screen.
    activity.getPauseDialog().getView().findViewById(R.id.tvAgain).performClick();
    pass(300);
    assertFalse(activity.getPauseDialog().isAdded());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    pass(300);
    activity.getPauseDialog().getView().findViewById(R.id.tvOk).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theScreenComesBackInANewProcessWhileItsPauseDialogShows() throws Exception {
    PuzzleActivity activity = open();
    activity.onBackPressed();
    pass(300);
    Bundle state = new Bundle();
    controller.saveInstanceState(state);
    // The round trip through a Parcel is what a restore in a new process does, so all that the
    // activity and dialog saved must survive being parcelled.
    Parcel parcel = Parcel.obtain();
    state.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Bundle saved = Bundle.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    // Lets the app's own parcelable classes in the bundle be read back.
    saved.setClassLoader(getClass().getClassLoader());
    controller.pause().stop().destroy();
    // A new process starts with the shared arguments bundle empty; the dialog keeps its own.
    GeneralAdDialogFragment.Companion.getEmptyArgs().clear();
    assertFalse(open(saved).getPieces().isEmpty());
  }

  @Test
  public void boughtHintsAndLivesAreKeptForTheNextGame() throws Exception {
    PuzzleActivity first = open();
    // After these two purchases the next game must start with 3 hints and 2 lives in stock.
    first.getControl().buyProp(1, 2, 3, 0);
    first.getControl().buyProp(2, 1, 2, 0);
    controller.pause().stop();
    // Lets what stopping saves finish before the activity is destroyed.
    pass(500);
    controller.destroy();
    // Keeps stop from destroying this activity again should the next open fail before reassigning
    // the controller.
    controller = null;
    PuzzleActivity second = open();
    assertEquals(3, second.getControl().getHintStock());
    assertEquals(2, second.getControl().getLiveStock());
  }

  @Test
  public void theStoreGivesHintsForAnAdOrForCoins() throws Exception {
    PuzzleActivity activity = open();
    PuzzleControl control = activity.getControl();
    activity.getPuzzleViewModel().getWallpapersRepository().saveCoins(100);
    // Read after saving 100 coins; the coin purchase below must take 30 from it.
    int coins = activity.getPuzzleViewModel().getCoinsBalance().getValue();
    activity.getBinding().ivPuzzleStore.performClick();
    pass(1000);
    View store = activity.getStoreDialog().getView();
    // The hint page of raw/puzzle_config: 1 hint for an ad, 3 for 30 coins, 10 for 80 coins.
    List<View> titles = all(store, R.id.tvStoreTitle, new ArrayList<>());
    // Index 2 is the third hint item, the 10 for 80 coins.
    assertEquals("10 hints", ((TextView) titles.get(2)).getText().toString());
    List<View> prices = all(store, R.id.tvCoinAction, new ArrayList<>());
    // Only the two coin items have a price; the ad item has a reward action instead.
    assertEquals(2, prices.size());
    int stock = control.getHintStock();
    all(store, R.id.ivRewardAction, new ArrayList<>()).get(0).performClick();
    pass(2000);
    assertEquals(stock + 1, control.getHintStock());
    prices.get(0).performClick();
    pass(3000);
    // One hint from the ad and three from the first coin item make stock plus 4.
    assertEquals(stock + 4, control.getHintStock());
    assertEquals(coins - 30, (int) activity.getPuzzleViewModel().getCoinsBalance().getValue());
  }

  @Test
  public void outOfLivesOrHintsARewardedAdGivesThemBack() throws Exception {
    PuzzleActivity activity = open();
    PuzzleControl control = activity.getControl();
    List<CoordItem> items = activity.getBinding().piecePath.getPieceCoord().getItems();
    Rect other = items.get(11).getRect();
    // Three misses use up all 3 lives and bring up the resurrect dialog.
    for (int i = 0; i < 3; i++) {
      drop(activity, items.get(5).getTag(), other.centerX(), other.centerY());
    }
    pass(300);
    // The resurrect dialog's positive button plays a life ad (shown, reward, dismissed): the lives
    // of the store's life ad item (raw/puzzle_config: 1) come back.
    activity.getAdDialog().getView().findViewById(R.id.tvAgain).performClick();
    pass(1000);
    assertEquals(1, control.getHealth());
    assertFalse(activity.getAdDialog().isAdded());
    // The free hint used, the next tap on the hint mark plays a hint ad that gives what the
    // store's ad item gives (raw/puzzle_config: 1 hint).
    activity.getBinding().sceneHint.performClick();
    // The first tap spends the free hint, so this one plays the hint ad.
    activity.getBinding().sceneHint.performClick();
    pass(1000);
    assertEquals(1, control.getHintStock());
    // A later load of the ad (on resume) does not play it again.
    controller.pause().resume();
    pass(1000);
    assertEquals(1, control.getHintStock());
  }
}
