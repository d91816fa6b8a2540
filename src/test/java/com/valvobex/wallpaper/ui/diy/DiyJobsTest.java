/*
 * These Robolectric tests walk the DIY flows: the action list to the background chooser and the
 * photo screen, album pictures through the crop screen, an album video to its preview, an element
 * placed on the gravity editor, each kind's preview, saving to the complete screen, applying, and
 * uploading to the stub server. Screens pass their data through `ExtraStore` keys such as
 * `source`, `diy_type`, `input_uri`, `diy_wallpaper` and `diy_preview_mode`. That lets a test seed
 * those keys and open a screen with an empty intent. The shadow surface views registered in the
 * config let a test read the editor's drawn frame. `nextStarted` polls for each started intent,
 * and `open` launches it.
 */
package com.valvobex.wallpaper.ui.diy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;
import com.valvobex.wallpaper.data.model.diy.GravityElement;
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer;
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity;
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity;
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity;
import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity;
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity;
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import extras.ExtraStore;
import stubs.server.WallpaperStubServer;
import ui.ads.InstructionsDialog;
import ui.diy.apply.ApplyDiyDialog;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import wallpaper.ShadowCanvasSurfaceView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DIY jobs, each screen opened the way the screen before it opens it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowCanvasSurfaceView.class, ShadowCanvasSurfaceView.Gl.class})
public class DiyJobsTest {
  // Started after the uploads property is set; the upload test reads the stored files from its
  // upload directory.
  private WallpaperStubServer server;
  // Every controller opened by `open`; teardown destroys each one before stopping the server.
  private final List<ActivityController<?>> opened = new ArrayList<>();

  @Before
  public void start() throws Exception {
    // A new temporary directory for each test, set before the server starts.
    System.setProperty("wallpaper.stub.uploads", Files.createTempDirectory("uploads").toString());
    server = WallpaperStubServer.startAndPointApp();
  }

  @After
  public void stop() {
    for (ActivityController<?> controller : opened) {
      controller.pause().stop().destroy();
    }
    server.stop();
  }

  // Unlike a bare `setup`, this also lets 300 ms pass, so work the screen posts on start has run
  // before the test touches it.
  private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
    ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
    opened.add(controller);
    pass(300);
    return controller.get();
  }

  // Works in 50 ms steps, rounding up; sleeping gives background threads real time and idling runs
  // the paused main looper.
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  // Polls for up to 100 steps of 50 ms, about five seconds, with `peek`, which leaves the intent
  // queued. It then pops the intent, so the next call sees the following start. Pass a null
  // `expected` for implicit intents such as ACTION_PICK, which have no component to compare.
  private static Intent nextStarted(Activity activity, Class<?> expected) throws Exception {
    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      pass(50);
      next = shadowOf(activity).peekNextStartedActivity();
    }
    assertNotNull("nothing started from " + activity, next);
    shadowOf(activity).getNextStartedActivity();
    if (expected != null) {
      assertEquals(expected.getName(), next.getComponent().getClassName());
    }
    return next;
  }

  // Waits up to five seconds for the row to be laid out; if it never appears, the lookup stays
  // null and the click throws.
  private static void tapItem(RecyclerView list, int position) throws Exception {
    for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
      pass(50);
    }
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  // The default colour is the blue the gravity tests later expect to read back.
  private static File png(String name, int width, int height) throws Exception {
    return png(name, width, height, 0xff3366cc);
  }

  // Writes a solid-colour PNG of the given size into the cache directory and returns the file.
  private static File png(String name, int width, int height, int color) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  // Type 0 is passed to `DiyWallpaper`'s constructor; the image is stored as the file's URI
  // string.
  private static DiyWallpaper photoWallpaper(File file) {
    DiyWallpaper wallpaper = new DiyWallpaper(0);
    wallpaper.setImgUrl(Uri.fromFile(file).toString());
    return wallpaper;
  }

  @Test
  public void chooseABackgroundFromTheDiyList() throws Exception {
    DiyActionActivity action = open(DiyActionActivity.class, new Intent());
    // The list id is looked up by name through `getIdentifier`.
    RecyclerView actions = action.findViewById(
        action.getResources().getIdentifier("recycler_list", "id", action.getPackageName()));
    // Position 1 of the action list leads to the background chooser; position 2 leads to video.
    tapItem(actions, 1);
    DiyChoseBgActivity chooser = open(DiyChoseBgActivity.class, nextStarted(action, DiyChoseBgActivity.class));
    // The album entry, then the four backgrounds of raw/diy_image_background.
    assertEquals(5, chooser.getAdapter().getItemCount());
    tapItem(chooser.getBinding().recyclerList, 1);
    nextStarted(chooser, DiyPhotoActivity.class);
    // The chosen background is written to a file, and the photo screen gets its URI under
    // `input_uri`.
    Uri input = (Uri) ExtraStore.INSTANCE.getValue("input_uri");
    assertNotNull(BitmapFactory.decodeFile(input.getPath()));
  }

  @Test
  public void aRefusedVideoPermissionOffersTheSettingsInTheInstructionsSheet() throws Exception {
    DiyActionActivity action = open(DiyActionActivity.class, new Intent());
    tapItem(action.findViewById(
        action.getResources().getIdentifier("recycler_list", "id", action.getPackageName())), 2);
    // With no media permission granted, tapping video requests one; the single DENIED result
    // assumes that only one permission was requested.
    ShadowActivity.PermissionsRequest request = shadowOf(action).getLastRequestedPermission();
    action.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    pass(500);
    // The instructions sheet is added under the tag `DiyActionActivity`.
    InstructionsDialog sheet = (InstructionsDialog) action.getSupportFragmentManager().findFragmentByTag("DiyActionActivity");
    assertEquals(action.getString(R.string.permission_error),
        ((TextView) sheet.getView().findViewById(R.id.titleTV)).getText().toString());
    // Settings opens the app's settings page and keeps the sheet; dismiss closes it.
    sheet.getView().findViewById(R.id.positiveBtn).performClick();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(action).getNextStartedActivity().getAction());
    assertTrue(sheet.isAdded());
    sheet.getView().findViewById(R.id.negativeBtn).performClick();
    pass(500);
    assertFalse(sheet.isAdded());
  }

  @Test
  public void anAlbumPictureIsCroppedToTheChosenShapeBeforeTheMakeScreen() throws Exception {
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    ExtraStore.INSTANCE.put("source", "diy_action");
    ExtraStore.INSTANCE.put("diy_type", 1);
    DiyChoseBgActivity chooser = open(DiyChoseBgActivity.class, new Intent());
    // Position 0 is the album entry; it starts an ACTION_PICK intent with no component.
    tapItem(chooser.getBinding().recyclerList, 0);
    Intent pick = nextStarted(chooser, null);
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    File picture = png("album.png", 400, 800);
    // Robolectric does not return results by itself, so the picked file's URI is handed to the
    // chooser as the album's answer.
    shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    Intent cropIntent = nextStarted(chooser, CropActivity.class);
    CropActivity crop = open(CropActivity.class, cropIntent);
    // Tab 2 picks one of the crop shapes before the toolbar's next button confirms.
    crop.selectTab(2);
    pass(300);
    crop.getBinding().toolBarView.getNextView().performClick();
    pass(1000);
    ShadowActivity shadowCrop = shadowOf(crop);
    assertEquals(Activity.RESULT_OK, shadowCrop.getResultCode());
    Uri output = shadowCrop.getResultIntent().getParcelableExtra("output_uri");
    assertNotNull(BitmapFactory.decodeFile(output.getPath()));
    // The crop's result is forwarded by hand, as the system would deliver it, before the chooser
    // moves on.
    shadowOf(chooser).receiveResult(cropIntent, Activity.RESULT_OK, shadowCrop.getResultIntent());
    nextStarted(chooser, DiyPhotoActivity.class);
    assertEquals(output, ExtraStore.INSTANCE.getValue("input_uri"));
  }

  @Test
  public void aVideoFromTheAlbumGoesToItsPreview() throws Exception {
    // With the video permission already granted, the tap goes straight to the picker with no
    // request.
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    DiyActionActivity action = open(DiyActionActivity.class, new Intent());
    tapItem(action.findViewById(action.getResources().getIdentifier("recycler_list", "id", action.getPackageName())), 2);
    Intent pick = nextStarted(action, null);
    assertEquals("video/*", pick.getType());
    File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
    // The file only needs to exist: the checks read its URI, not its frames.
    Files.write(clip.toPath(), new byte[] {0, 0, 0, 24});
    shadowOf(action).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
    Intent previewIntent = nextStarted(action, DiyPreviewActivity.class);
    // Type 2 marks a video DIY.
    assertEquals(2, ExtraStore.INSTANCE.getValue("diy_type"));
    assertEquals(Uri.fromFile(clip).toString(), ((DiyVideoWallpaper) ExtraStore.INSTANCE.getValue("diy_wallpaper")).getVideoUrl());
    // The preview plays the clip.
    DiyPreviewActivity preview = open(DiyPreviewActivity.class, previewIntent);
    Player player = preview.getBinding().previewLayout.getPlayerView().getPlayer();
    assertEquals(Uri.fromFile(clip), player.getCurrentMediaItem().localConfiguration.uri);
  }

  @Test
  public void anAlbumElementIsPlacedOnTheGravityEditor() throws Exception {
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    ExtraStore.INSTANCE.put("source", "diy_action");
    // The background is seeded in place of the chooser's output.
    ExtraStore.INSTANCE.put("input_uri", Uri.fromFile(png("gravity_bg.png", 300, 600)));
    DiyGravityActivity gravity = open(DiyGravityActivity.class, new Intent());
    gravity.getBinding().addElement.performClick();
    Intent pick = nextStarted(gravity, null);
    shadowOf(gravity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("element.png", 200, 200))));
    Intent cropIntent = nextStarted(gravity, CropActivity.class);
    CropActivity crop = open(CropActivity.class, cropIntent);
    // The crop is confirmed with its default shape.
    crop.getBinding().toolBarView.getNextView().performClick();
    pass(300);
    // The crop's result code and intent are passed back to the gravity screen as its activity
    // result.
    shadowOf(gravity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    DiyMakeView editor = gravity.getBinding().makeView;
    // The element is added asynchronously; this waits up to five seconds for the first layer.
    for (int i = 0; i < 100 && editor.getLayerCount() == 0; i++) {
      pass(50);
    }
    assertEquals(1, editor.getLayerCount());
    pass(300);
    // The element is drawn at the editor's middle.
    Bitmap frame = ((ShadowCanvasSurfaceView) Shadow.extract(editor)).getFrame();
    assertEquals(0xff3366cc, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
  }

  @Test
  public void thePhotoMadeGoesOnToItsPreview() throws Exception {
    File picture = png("bg.png", 300, 600);
    ExtraStore.INSTANCE.put("source", "diy_action");
    ExtraStore.INSTANCE.put("diy_type", 1);
    ExtraStore.INSTANCE.put("input_uri", Uri.fromFile(picture));
    DiyPhotoActivity photo = open(DiyPhotoActivity.class, new Intent());
    photo.getBinding().toolbar.getNextView().performClick();
    nextStarted(photo, DiyPreviewActivity.class);
    DiyWallpaper made = (DiyWallpaper) ExtraStore.INSTANCE.getValue("diy_wallpaper");
    assertEquals(Uri.fromFile(picture).toString(), made.getImgUrl());
  }

  // Seeds the four keys the preview reads and opens it with an empty intent; mode 0 is the mode
  // used after making.
  private DiyPreviewActivity preview(DiyWallpaper made, int diyType) throws Exception {
    ExtraStore.INSTANCE.put("source", "diy_action");
    ExtraStore.INSTANCE.put("diy_type", diyType);
    ExtraStore.INSTANCE.put("diy_wallpaper", made);
    ExtraStore.INSTANCE.put("diy_preview_mode", 0);
    return open(DiyPreviewActivity.class, new Intent());
  }

  @Test
  public void theGravityPreviewDrawsItsElementOverTheBackground() throws Exception {
    // A red element over a blue background: the middle must be red and the corner at (2, 2) blue.
    DiyGravityWallpaper made = new DiyGravityWallpaper(3);
    made.setImgUrl(Uri.fromFile(png("gravity_bg.png", 300, 600)).toString());
    GravityElement element = new GravityElement();
    element.setUrl(Uri.fromFile(png("ball.png", 120, 120, 0xffee2222)).toString());
    element.setDensity(1f);
    made.setElements(Collections.singletonList(element));
    DiyPreviewLayout layout = preview(made, 4).getBinding().previewLayout;
    pass(1000);
    // The layout is drawn into a bitmap of its own size to read its pixels.
    Bitmap shown = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
    layout.draw(new Canvas(shown));
    // The element starts at the middle.
    assertEquals(0xffee2222, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    assertEquals(0xff3366cc, shown.getPixel(2, 2));
  }

  @Test
  public void theParallaxPreviewLoadsTheBackgroundAndItsLayer() throws Exception {
    DiyParallaxWallpaper made = new DiyParallaxWallpaper(2);
    made.setImgUrl(Uri.fromFile(png("parallax_bg.png", 300, 600)).toString());
    List<ParallaxLayer> layers = new ArrayList<>();
    for (String name : new String[] {"parallax_bg.png", "parallax_layer.png"}) {
      ParallaxLayer layer = new ParallaxLayer();
      // The layers get indexes 1 and 2; the first uses the background's file name, so it rewrites
      // that same file.
      layer.setIndex(layers.size() + 1);
      layer.setUrl(Uri.fromFile(png(name, 300, 600)).toString());
      layers.add(layer);
    }
    made.setLayers(layers);
    DiyPreviewLayout layout = preview(made, 3).getBinding().previewLayout;
    pass(1000);
    // Its GL renderer (no GL here to draw with) holds both layers' pictures.
    Object renderer = ReflectionHelpers.getField(ReflectionHelpers.getField(layout.getParallaxView(), "renderer"), "renderer");
    assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(renderer, "getReady"));
    // Holds one bitmap per layer.
    assertEquals(2, ReflectionHelpers.<SparseArray<?>>callInstanceMethod(renderer, "getLeftBitmaps").size());
  }

  @Test
  public void savingThePreviewShowsTheCompleteScreen() throws Exception {
    DiyPreviewActivity preview = preview(photoWallpaper(png("made.png", 300, 600)), 1);
    // Saving starts the complete screen and finishes the preview.
    preview.getBinding().valueText.performClick();
    DiyCompleteActivity complete = open(DiyCompleteActivity.class, nextStarted(preview, DiyCompleteActivity.class));
    assertTrue(preview.isFinishing());
    assertNotNull(complete.diyWallpaper.getImgUrl());
  }

  @Test
  public void applyFromThePreviewSetsTheHomeScreenWallpaper() throws Exception {
    // Seeded as the "my" list opens an item, with preview mode 2.
    ExtraStore.INSTANCE.put("source", "my");
    ExtraStore.INSTANCE.put("diy_type", 1);
    ExtraStore.INSTANCE.put("diy_wallpaper", photoWallpaper(png("mine.png", 300, 600)));
    ExtraStore.INSTANCE.put("diy_preview_mode", 2);
    DiyPreviewActivity preview = open(DiyPreviewActivity.class, new Intent());
    // The title opens the apply sheet, which is found among the preview's fragments.
    preview.getBinding().titleText.performClick();
    pass(300);
    ApplyDiyDialog dialog = null;
    for (Fragment fragment : ((FragmentActivity) preview).getSupportFragmentManager().getFragments()) {
      if (fragment instanceof ApplyDiyDialog) dialog = (ApplyDiyDialog) fragment;
    }
    assertNotNull(dialog);
    TextView home = dialog.requireView().findViewById(
        preview.getResources().getIdentifier("set_as_wallpaper_tv", "id", preview.getPackageName()));
    home.performClick();
    pass(2000);
    // The home choice sets only the system bitmap, checked after two seconds.
    assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
  }

  @Test
  public void eachKindComesBackWholeFromTheApplySheetsSavedArguments() {
    DiyVideoWallpaper video = new DiyVideoWallpaper(1);
    video.setVideoUrl("file:///clip.mp4");
    DiyGravityWallpaper gravity = new DiyGravityWallpaper(3);
    GravityElement element = new GravityElement();
    element.setUrl("ball.png");
    gravity.setElements(Collections.singletonList(element));
    DiyParallaxWallpaper parallax = new DiyParallaxWallpaper(2);
    ParallaxLayer layer = new ParallaxLayer();
    layer.setUrl("layer.png");
    parallax.setLayers(Collections.singletonList(layer));
    // Each kind is written into a Bundle under the apply sheet's argument key, parcelled and read
    // back.
    for (DiyWallpaper wallpaper : new DiyWallpaper[] {video, gravity, parallax}) {
      // As ApplyDiyDialog's arguments are saved and restored with its screen.
      Bundle arguments = new Bundle();
      arguments.putParcelable("arguments_args", wallpaper);
      Parcel parcel = Parcel.obtain();
      arguments.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
      parcel.recycle();
      // Without this class loader the Bundle cannot find the DIY classes when it unparcels; the
      // check relies on each class's `equals`.
      restored.setClassLoader(DiyWallpaper.class.getClassLoader());
      assertEquals(wallpaper, restored.getParcelable("arguments_args"));
    }
  }

  @Test
  public void uploadFromTheCompleteScreenSendsThePictureWithItsTitleAndDesigner() throws Exception {
    // As the preview's save puts them.
    ExtraStore.INSTANCE.put("source", "diy_action");
    ExtraStore.INSTANCE.put("diy_type", 1);
    ExtraStore.INSTANCE.put("diy_wallpaper", photoWallpaper(png("share.png", 300, 600)));
    DiyCompleteActivity complete = open(DiyCompleteActivity.class, new Intent());
    complete.getBinding().tvUpload.performClick();
    DiyUploadActivity upload = open(DiyUploadActivity.class, nextStarted(complete, DiyUploadActivity.class));
    assertTrue(complete.isFinishing());
    // Save stays disabled until the title and designer are filled in.
    assertTrue(!upload.getBinding().saveButton.isEnabled());
    upload.getBinding().nameInput.setText("Blue");
    upload.getBinding().textInput.setText("Me");
    upload.getBinding().saveButton.performClick();
    // The stub stores the first upload as `upload_1.png`, with its fields in `upload_1.json`; this
    // waits up to five seconds for the file.
    File stored = new File(server.getUploadDir(), "upload_1.png");
    for (int i = 0; i < 100 && !stored.exists(); i++) {
      pass(50);
    }
    assertTrue(stored.exists());
    String fields = new String(Files.readAllBytes(new File(server.getUploadDir(), "upload_1.json").toPath()),
        StandardCharsets.UTF_8);
    // The request's parts: the picture, type 1 (static), the title as name, the designer as author.
    assertEquals("{\"resource\":\"upload_1.png\",\"type\":\"1\",\"name\":\"Blue\",\"author\":\"Me\"}", fields);
  }
}
