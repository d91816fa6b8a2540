/*
 * These Robolectric tests cover the wallpaper detail screen: opening it from the feed, the
 * fragment each wallpaper kind gets, liking through a rewarded ad, downloading into the media
 * store, setting as home, lock or both, and cropping a sideways photo. Items come either from the
 * feed served by the stub server or from JSON built by `openDetail`. Every activity goes through
 * `open`, so teardown destroys them. Time moves only through `pass`. `first` finds the first view
 * of a class in a window, which the tests tap to stand in for a user's tap on a feed or list
 * entry.
 */
package com.valvobex.wallpaper.ui.detail;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.data.apimodel.ApiItem;
import com.valvobex.wallpaper.data.apimodel.ApiItemKt;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity;
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity;

import ads3.AdRegistry;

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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.navigation.NavigationHelper;
import app.util.ScreenUtils;
import app.wallpaper.util.WallpaperFilesKtKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.ui.detail.AnimDetailFragment;
import app.ui.detail.GravityDetailFragment;
import app.ui.detail.ParallaxDetailFragment2;
import app.ui.detail.PhotoDetailFragment;
import app.ui.detail.VideoDetailFragment;
import app.util.SpUtils;
import extras.ExtraStore;
import locator.ServiceLocatorRepository;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** A feed wallpaper opens its detail screen, and set as puts it on the screens the user picks. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest {
  /**
   * Started fresh before each test; it serves the feed and the images.
   */
  private WallpaperStubServer server;
  /**
   * Every controller opened by `open`; teardown destroys each one before stopping the server.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();

  @Before
  public void startServer() throws Exception {
    // The ad registry outlives each test's application; emptied, the application's ad setup fills it
    // and turns the ads on again, as at a process start.
    AdRegistry.INSTANCE.getInstances().clear();
    server = WallpaperStubServer.startAndPointApp();
    // Drops any repository a previous test left in the service locator singleton.
    ServiceLocatorRepository.INSTANCE.setWallpapersRepository(null);
    SpUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
  }

  @After
  public void stop() {
    for (ActivityController<?> controller : opened) {
      controller.pause().stop().destroy();
    }
    server.stop();
  }

  /**
   * `setup` takes the activity through create, start and resume before the activity is returned.
   */
  private <T extends Activity> T open(Class<T> type, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
    opened.add(controller);
    return controller.get();
  }

  /**
   * Works in 50 ms steps, rounding up: sleeping lets background threads run, and idling runs
   * main-looper tasks due within the step.
   */
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * Searches depth first in child order and checks a view before its children, so the first match
   * in layout order wins; the result is null if the tree has none. Tapping the first
   * `RatioImageView` of a feed window therefore taps its first entry.
   */
  private static View first(View view, Class<?> type) {
    if (type.isInstance(view)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = first(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Only `imageUrl` points at the server; the content fragment is used as given, so its URLs stay
   * relative. Type 0 with empty content is a plain photo.
   */
  private WallpaperDetailActivity openDetail(int type, String content) {
    String json = "{\"key\":\"k" + type + "\",\"title\":\"T\",\"type\":" + type + ",\"thumbUrl\":\"t.png\",\"content\":{\"imageUrl\":\""
        + server.getBaseUrl() + "/images/wp_red.png\"" + content + "}}";
    Wallpaper wallpaper = ApiItemKt.toWallpaper(new Gson().fromJson(json, ApiItem.class), true);
    return open(WallpaperDetailActivity.class,
        NavigationHelper.INSTANCE.createWallpaperIntent(RuntimeEnvironment.getApplication(), "home", wallpaper));
  }

  /**
   * The fragment in `fl_content` is the one the detail picked for the wallpaper's kind.
   */
  private static Fragment shown(WallpaperDetailActivity detail) {
    return detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
  }

  /** Starts the main screen and taps the feed's first wallpaper. */
  private WallpaperDetailActivity fromFeed() throws Exception {
    // Three seconds lets the feed load from the stub server before its first entry is tapped.
    MainActivity main = open(MainActivity.class, new Intent());
    pass(3000);
    first(main.getWindow().getDecorView(), RatioImageView.class).performClick();
    // Runs the click's posted work so the start request is recorded.
    ShadowLooper.idleMainLooper();
    // The started intent is only recorded, so it is checked and then opened by hand.
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
    return open(WallpaperDetailActivity.class, intent);
  }

  @Test
  public void tappingAFeedWallpaperOpensItsDetail() throws Exception {
    WallpaperDetailActivity detail = fromFeed();
    // `popular_1` is the key of the first feed entry the stub server returns.
    assertEquals("popular_1", detail.getDetailViewModel().getWallpaperLive().getValue().getKey());
    assertSame(PhotoDetailFragment.class, shown(detail).getClass());
  }

  @Test
  public void eachKindGetsItsDetailFragment() {
    String parallax = ",\"parallaxImage\":{\"backgroundColor\":\"#101820\",\"layers\":[{\"index\":0,\"url\":\"a.png\",\"power\":{\"x\":0.5,\"y\":0.5}}]}";
    String gravity = ",\"gravityImage\":{\"bgColor\":\"#203040\",\"bgUrl\":\"b.png\",\"elements\":[{\"url\":\"ball.png\",\"density\":1.0,\"shape\":0}]}";
    // Kinds 1 to 4 each get their own fragment; kind 0 from the feed gets the photo one.
    assertSame(VideoDetailFragment.class, shown(openDetail(1, ",\"videoUrl\":\"v.mp4\"")).getClass());
    assertSame(ParallaxDetailFragment2.class, shown(openDetail(2, parallax)).getClass());
    assertSame(GravityDetailFragment.class, shown(openDetail(3, gravity)).getClass());
    assertSame(AnimDetailFragment.class, shown(openDetail(4, ",\"animImage\":{\"backgroundColor\":\"#000000\",\"wallpaperZip\":\"a.json\"}")).getClass());
  }

  /** Heart, then OK in the like panel: the rewarded ad plays and pays the like. */
  private static int like(WallpaperDetailActivity detail) throws Exception {
    // The heart opens the like panel and its OK plays the rewarded ad; after a second the panel
    // must be gone. The returned state is 1 once liked.
    detail.findViewById(R.id.ivLikeWallpaper).performClick();
    pass(300);
    detail.findViewById(R.id.okLayout).performClick();
    pass(1000);
    assertEquals(View.GONE, detail.findViewById(R.id.likeLayout).getVisibility());
    return detail.getLikedViewModel().getSelectedWallpaperStateLiveData().getValue().getState().getLikedState();
  }

  @Test
  public void likeAfterTheRewardAdShowsInTheLikedListAndOpensAgain() throws Exception {
    WallpaperDetailActivity detail = fromFeed();
    pass(1000);
    assertEquals(1, like(detail));
    // Tapping the heart on a liked wallpaper drops the like with no ad, and the state goes back to
    // 0.
    detail.findViewById(R.id.ivLikeWallpaper).performClick();
    pass(500);
    assertEquals(0, detail.getLikedViewModel().getSelectedWallpaperStateLiveData().getValue().getState().getLikedState());
    // The shown ad is not reloaded by itself: this like loads it first, then shows it.
    assertEquals(1, like(detail));

    // Tab 2 is the liked list, and its first entry is the wallpaper just liked.
    MyWallpaperActivity my = open(MyWallpaperActivity.class, new Intent());
    ((TabLayout) my.findViewById(R.id.tabLayout)).getTabAt(2).select();
    pass(1000);
    first(my.getWindow().getDecorView(), RatioImageView.class).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(WallpaperDetailActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
    // The tapped wallpaper reaches the detail through `ExtraStore` under `wallpaper_details`, not
    // through the intent's extras.
    assertEquals("popular_1", ((Wallpaper) ExtraStore.INSTANCE.getData("wallpaper_details", false)).getKey());
  }

  @Test
  public void downloadSavesToPicturesThenSetAsListsItInSaved() throws Exception {
    // Set before the detail opens, so it is already in place when the detail starts.
    SpUtils.INSTANCE.putBoolean("rate_dialog_shown", true);
    WallpaperDetailActivity detail = fromFeed();
    pass(1000);
    detail.findViewById(R.id.tvFunction).performClick();
    pass(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
    pass(3000);
    ShadowContentResolver resolver = shadowOf(detail.getContentResolver());
    // The first insert goes into the media store's external images table, named after the key plus
    // `.jpg`.
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
    assertEquals("popular_1.jpg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    TextView function = detail.findViewById(R.id.tvFunction);
    // Once the download finishes, the function button switches to the set-wallpaper text.
    assertEquals(detail.getString(R.string.set_wallpaper_text), function.getText().toString());

    ShadowDialog.getLatestDialog().dismiss();
    function.performClick();
    pass(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.setAsWallpaperTV).performClick();
    pass(3000);
    MyWallpaperActivity my = open(MyWallpaperActivity.class, new Intent());
    ((TabLayout) my.findViewById(R.id.tabLayout)).getTabAt(1).select();
    pass(1000);
    assertNotNull(first(my.getWindow().getDecorView(), RatioImageView.class));
  }

  /** Taps the wallpaper, then one of the set-as sheet's choices, and lets the setting finish. */
  private WallpaperDetailActivity setAs(int choice) throws Exception {
    // A tap on the picture's `contentLayout` opens the set-as sheet; `choice` is the id of one of
    // its entries.
    SpUtils.INSTANCE.putBoolean("rate_dialog_shown", true);
    WallpaperDetailActivity detail = openDetail(0, "");
    pass(1000);
    detail.findViewById(R.id.contentLayout).performClick();
    pass(500);
    ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    pass(3000);
    return detail;
  }

  @Test
  public void setAsHomeSetsTheBitmapAndTheSuccessScreensHistoryOpensSaved() throws Exception {
    WallpaperDetailActivity detail = setAs(R.id.setAsWallpaperTV);
    WallpaperManager manager = WallpaperManager.getInstance(detail);
    // The shadow wallpaper manager keeps a bitmap per flag: home sets only `FLAG_SYSTEM` and
    // leaves `FLAG_LOCK` empty.
    assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    Intent success = shadowOf(detail).getNextStartedActivity();
    assertEquals(SetWpSuccessActivity.class.getName(), success.getComponent().getClassName());

    SetWpSuccessActivity done = open(SetWpSuccessActivity.class, success);
    pass(500);
    // The success screen's button starts the "my" screen, and its pager opens on page 1, the saved
    // tab.
    done.findViewById(R.id.fab).performClick();
    MyWallpaperActivity my = open(MyWallpaperActivity.class, shadowOf(done).getNextStartedActivity());
    assertEquals(1, ((ViewPager2) my.findViewById(R.id.viewPager)).getCurrentItem());
  }

  @Test
  public void setAsLockSetsOnlyTheLockScreenAndBothSetsEach() throws Exception {
    // The manager is taken from the first detail and read again after the second set-as. The lock
    // bitmap from the first call is still set, so only the home side is checked after "both".
    WallpaperManager manager = WallpaperManager.getInstance(setAs(R.id.setAsScreenlockTV));
    assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    WallpaperDetailActivity detail = setAs(R.id.setAsBothTV);
    assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    assertEquals(SetWpSuccessActivity.class.getName(),
        shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aPhotoTakenSidewaysIsCroppedUprightToTheScreen() throws Exception {
    // 800x300 pixels that EXIF turns to stand 300x800, as a camera stores a portrait photo.
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sideways.jpg");
    // For a screen ratio of 0.5, the 300x800 upright picture becomes 300x600: the width is kept
    // and the height is cut to the screen's aspect.
    Bitmap stored = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888);
    stored.eraseColor(0xff3366cc);
    try (FileOutputStream out = new FileOutputStream(photo)) {
      stored.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    ExifInterface exif = new ExifInterface(photo.getPath());
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
    exif.saveAttributes();
    // `runBlocking` lets Java call the suspend function; the lambda passes its continuation as the
    // function's last argument.
    File cropped = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> WallpaperFilesKtKt.cropToScreenAspect(RuntimeEnvironment.getApplication(), photo, continuation));
    Bitmap shown = BitmapFactory.decodeFile(cropped.getPath());
    assertEquals(300, shown.getWidth());
    // The 0.01 tolerance covers rounding the cropped height to whole pixels.
    assertEquals(ScreenUtils.INSTANCE.getScreenRatio(RuntimeEnvironment.getApplication()),
        shown.getWidth() / (float) shown.getHeight(), 0.01f);
  }
}
