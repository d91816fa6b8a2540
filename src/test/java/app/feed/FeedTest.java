/*
 * Runs the main screen's home list against the stub wallpaper server and reads the keys of the
 * Wallpaper items its adapter holds. Each test builds a fresh activity through openHome and moves
 * real and looper time forward with pass. Tests stop the server, or restart it on the same port,
 * to make requests fail and then succeed.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.main.MainActivity;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.SpUtils;
import locator.ServiceLocatorRepository;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's home page lists the wallpaper API's items, page by page, and retries after a failure. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {
  private WallpaperStubServer server;
  private ActivityController<MainActivity> main;

  @Before
  public void startServer() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
    // The shared repository keeps the base URL it was built with: each test builds its own.
    ServiceLocatorRepository.INSTANCE.setWallpapersRepository(null);
    // Preset so that the activity starts as if the privacy policy had already been accepted.
    SpUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
  }

  @After
  public void stop() {
    main.pause().stop().destroy();
    server.stop();
  }

  private RecyclerView openHome() throws InterruptedException {
    main = Robolectric.buildActivity(MainActivity.class).setup();
    pass(3000);
    return main.get().findViewById(R.id.recycler_list);
  }

  /**
   * Each step sleeps 50 ms and then moves the paused main looper on by 50 ms, so background
   * network work and posted main-thread work both progress. For example, 3000 ms makes 60 steps.
   */
  private void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * Items of other feed kinds are skipped, so every count here covers wallpapers only.
   */
  private static List<String> keys(RecyclerView list) {
    List<String> keys = new ArrayList<>();
    for (FeedItem item : ((FeedAdapter) list.getAdapter()).getCurrentList()) {
      if (item instanceof Wallpaper) {
        keys.add(((Wallpaper) item).getKey());
      }
    }
    return keys;
  }

  @Test
  public void homeListsTheServersWallpapersAndScrollingToTheEndLoadsTheNextPageUntilTheLast() throws Exception {
    RecyclerView list = openHome();
    // 20 items came; the 2 that do not fill a row of 3 wait for the next page.
    List<String> first = keys(list);
    assertEquals(18, first.size());
    assertEquals("popular_1", first.get(0));

    // Scrolling far past the end reaches the list's last row, which starts the request for the
    // next page.
    list.scrollBy(0, 100000);
    pass(2000);
    List<String> all = keys(list);
    // The first 18 items stay in place and the new page extends the list to 36.
    assertEquals(36, all.size());
    assertEquals(first, all.subList(0, 18));
    assertEquals("nature_12", all.get(35));

    // The last page answered offset -1: the end of the list asks for nothing more.
    list.scrollBy(0, 100000);
    pass(1000);
    assertEquals(36, keys(list).size());
    assertTrue(list.getChildCount() > 0);
  }

  @Test
  public void aFailedRequestShowsTheErrorStateAndRetryLoadsThePage() throws Exception {
    // The port is the text after the last colon of the base URL, so the restarted server answers
    // at the address the app already uses.
    int port = Integer.parseInt(server.getBaseUrl().replaceAll(".*:", ""));
    server.stop();
    RecyclerView list = openHome();
    TextView error = main.get().findViewById(R.id.titleText);
    assertEquals(View.VISIBLE, error.getVisibility());
    assertEquals(main.get().getString(R.string.network_error), error.getText().toString());
    assertTrue(keys(list).isEmpty());

    // The server is restarted on the same port, with the stub data folder and an uploads folder
    // under target.
    server = WallpaperStubServer.start(new File("stubs/data"), new File("target/stub-uploads"), port);
    // The error text itself takes the retry click.
    error.performClick();
    pass(3000);
    assertEquals(View.GONE, error.getVisibility());
    assertEquals(18, keys(list).size());
  }

  @Test
  public void aNextPageThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
    RecyclerView list = openHome();
    int port = Integer.parseInt(server.getBaseUrl().replaceAll(".*:", ""));
    server.stop();
    list.scrollBy(0, 100000);
    pass(2000);
    // With the server stopped, the failed page adds nothing and the list keeps its 18 items.
    assertEquals(18, keys(list).size());

    server = WallpaperStubServer.start(new File("stubs/data"), new File("target/stub-uploads"), port);
    // Back up a little and down again to the end, as a finger would.
    list.scrollBy(0, -300);
    list.scrollBy(0, 100000);
    pass(2000);
    assertEquals(36, keys(list).size());
  }
}
