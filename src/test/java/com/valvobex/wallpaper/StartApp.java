/*
 * Drives the app through a scripted session and records each screen. run starts the stub server
 * and always stops it. launch grants permissions, adds a gyroscope, fills remote config defaults
 * and launch extras, opens the launcher activity and runs the steps in order. Every step except
 * start ends in settle, which idles the main looper and saves a screenshot and a view dump. settle
 * then follows any started activity, keeps an intent bound outside the app for pick, or brings
 * back the screen beneath when the current one finishes. The fields current, beneath and outside
 * are the state these methods share.
 */
package com.valvobex.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.WallpaperStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric, its host here, the way a device would. It
 * starts the wallpaper API stub server and points the app at it, creates the application, launches the manifest's launcher activity, follows each activity that a
 * screen starts and, after each step, saves the screen as a PNG and its view tree as text in
 * target/run/. Optional steps come in the system property {@code steps}, separated by ';':
 * {@code start:<activity class>[?key=value&...]}, {@code tap:<id name>}, {@code tap:text=<text>}, {@code tap:class=<view class simple name>},
 * {@code back}, {@code wait:<ms>}, {@code scroll:<id name>} (a swipe up), {@code text:<id name>=<text>} (typing), {@code pick} (the gallery answers the screen's open pick with a
 * placeholder picture or video). A tap on a disabled view does nothing; {@code back} is the back
 * key to the top window (a cancelable dialog or sheet closes, else the screen handles it). A screen
 * that finishes hands its result to the screen beneath, which comes back. {@code -Dlaunch.extras=k=v&...} puts extras on the launch, as a
 * tapped notification does; {@code -Dremote.config=k=v&...} gives the values the remote config's
 * server answers (the app's fetch takes its defaults' set).
 *
 * <pre>mvn -B test -Dtest=StartApp -Dsteps="wait:1000;back"</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
// Surface views get a surface to draw on, as on a device.
@org.robolectric.annotation.Config(shadows = {wallpaper.ShadowCanvasSurfaceView.class, wallpaper.ShadowCanvasSurfaceView.Gl.class})
public class StartApp {

  // Created in run; the run.dir property can move it.
  private final File out = new File(System.getProperty("run.dir", "target/run"));
  // The screen on top; every lookup, save and step acts on it.
  private ActivityController<? extends Activity> current;
  /** The screens beneath the current one, each with the intent that started the one above it. */
  private final java.util.ArrayDeque<Object[]> beneath = new java.util.ArrayDeque<>();
  /** The last intent a screen sent outside the app (a gallery pick), for the pick step. */
  private Intent outside;
  // Counts saves and numbers the output files in order.
  private int shot;

  @Test
  public void run() throws Exception {
    out.mkdirs();
    // A device's wall clock shows today's date; the framework's (DateUtils.isToday) does too.
    android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    WallpaperStubServer server = WallpaperStubServer.startAndPointApp();
    try {
      launch();
    } finally {
      // Stopped in finally, so a failing step does not leave the server running.
      server.stop();
    }
  }

  private void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The device's user has allowed the app's notifications, as its permission prompt asks.
    shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
    // Like a phone, the device has a gyroscope (the parallax DIY asks for one).
    shadowOf((android.hardware.SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE))
        .addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_GYROSCOPE));
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
    // The first activity answering MAIN/LAUNCHER in the app's package; if there is none, get(0)
    // throws and the run ends.
    String launcher = found.get(0).activityInfo.name;
    launch.setComponent(new ComponentName(app, launcher));
    // An empty property yields one empty pair, which the length check skips. Splitting on the
    // first '=' keeps any later ones in the value, so a=b=c sets a to b=c. The values go into the
    // defaults before the first screen opens, which is where the app's fetch takes them from.
    for (String pair : System.getProperty("remote.config", "").split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv.length > 1) {
        remoteconfig.RemoteConfigDefaults.INSTANCE.getRemoteConfig().getValues().getDefaults().getConfigs().put(kv[0], kv[1]);
      }
    }
    // A tapped notification launches the app with its message's extras: -Dlaunch.extras=k=v&...
    for (String pair : System.getProperty("launch.extras", "").split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv.length > 1) {
        launch.putExtra(kv[0], kv[1]);
      }
    }
    open(launch);
    // Steps run in the order given; empty entries, such as one after a trailing ';', are skipped.
    for (String step : System.getProperty("steps", "").split(";")) {
      if (!step.isEmpty()) {
        step(step.trim());
      }
    }
  }

  private void step(String step) throws Exception {
    if (step.equals("back")) {
      // As on a device, the back key goes to the top window: a dialog or sheet (which closes if it
      // is cancelable), else the screen (one that another started finishes).
      View top = roots().get(0);
      // A down event then an up event, as a real key press delivers.
      top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    } else if (step.startsWith("wait:")) {
      // Like a device, both the clock of the main looper and real time (for background
      // dispatchers) move on, in small slices so that posted work runs as it comes due.
      for (long left = Long.parseLong(step.substring(5)); left > 0; left -= 50) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      }
    } else if (step.startsWith("tap:")) {
      View view = find(step.substring(4));
      if (view == null) {
        throw new IllegalStateException("no view for " + step);
      }
      // As a touch does, the tap goes to the nearest clickable view holding the found one.
      while (!view.isClickable() && view.getParent() instanceof View) {
        view = (View) view.getParent();
      }
      // A touch on a disabled view does nothing.
      if (view.isEnabled()) {
        view.performClick();
      } else {
        System.out.println("disabled, nothing happens: " + step);
      }
    } else if (step.startsWith("scroll:")) {
      // A swipe up: the view's content moves on by its height.
      View view = find(step.substring(7));
      view.scrollBy(0, view.getHeight());
    } else if (step.startsWith("text:")) {
      // Typing into a field: text:<id name>=<text>.
      String[] idText = step.substring(5).split("=", 2);
      ((TextView) find(idText[0])).setText(idText[1]);
    } else if (step.equals("pick")) {
      pick();
    } else if (step.startsWith("start:")) {
      // Splits on the first '?' only, and an extra without '=' gets an empty string, so
      // start:A?k=v&f puts k=v and f="".
      String[] parts = step.substring(6).split("\\?", 2);
      Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), parts[0]);
      if (parts.length > 1) {
        for (String pair : parts[1].split("&")) {
          String[] kv = pair.split("=", 2);
          intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
      }
      open(intent);
      // open already settles, so the shared settle below is skipped.
      return;
    } else {
      throw new IllegalArgumentException("unknown step " + step);
    }
    // Every other step saves the screen and follows whatever it started.
    settle(step);
  }

  /** Creates, starts and resumes the activity of the intent, then follows what it starts. */
  @SuppressWarnings("unchecked")
  private void open(Intent intent) throws Exception {
    // Only intents that name a component reach here, because settle sends the others outside.
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // A screen that is already finishing is not kept beneath, so back never returns to it. The
    // intent pushed with the old screen is the one that starts the new screen, and it is used
    // later to match the result.
    if (current != null && !current.get().isFinishing()) {
      current.pause().stop();
      beneath.push(new Object[] {current, intent});
    }
    // setup creates, starts and resumes the activity and makes it visible.
    current = Robolectric.buildActivity(cls, intent).setup();
    settle("open " + cls.getSimpleName());
  }

  private void settle(String what) throws Exception {
    ShadowLooper.idleMainLooper();
    save(what);
    // Started activities are checked on the application first, then on the current activity.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next == null) {
      next = shadowOf(current.get()).getNextStartedActivity();
    }
    if (next != null && next.getComponent() != null) {
      // open settles again, so a chain of screens that each start another is followed to its end.
      open(next);
    } else if (next != null) {
      outside = next;
      System.out.println("started outside the app: " + next);
    } else if (current.get().isFinishing() && !beneath.isEmpty()) {
      // As on a device, the screen beneath comes back and gets the finished screen's result.
      Activity done = current.get();
      // Destroyed and replaced by the screen beneath, which was stopped when this one opened.
      current.pause().stop().destroy();
      Object[] below = beneath.pop();
      current = (ActivityController<? extends Activity>) below[0];
      // A result is delivered only when the screen set one: a code other than canceled, or a data
      // intent.
      if (shadowOf(done).getResultCode() != Activity.RESULT_CANCELED || shadowOf(done).getResultIntent() != null) {
        try {
          shadowOf(current.get()).receiveResult((Intent) below[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
          // Started without asking for a result.
        }
      }
      current.restart().resume();
      // Settles again, so the returned screen's own starts or finish are followed too.
      settle("back to " + current.get().getClass().getSimpleName());
    }
  }

  /**
   * The gallery answers the open pick with a new entry of the device's media store: a placeholder
   * picture, or for a video pick a placeholder clip (a picture's bytes: nothing here plays video).
   */
  private void pick() throws IOException {
    // Decided by the type on the pick intent; any type starting with video uses the video
    // collection.
    boolean video = outside.getType() != null && outside.getType().startsWith("video");
    android.content.ContentValues values = new android.content.ContentValues();
    values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, video ? "clip.mp4" : "picture.png");
    values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/png");
    android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // The new row's URI is where the bytes are written and what the screen receives.
    android.net.Uri uri = resolver.insert(video ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    try (OutputStream stream = resolver.openOutputStream(uri)) {
      // A 720x1280 picture: a filled background with a circle of radius 300 in the yellow paint at
      // its centre.
      Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(0xff3366cc);
      android.graphics.Paint yellow = new android.graphics.Paint();
      yellow.setColor(0xffffcc00);
      new Canvas(bitmap).drawCircle(360, 640, 300, yellow);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    // Answered with the same intent the screen sent out, so it matches that screen's request, as
    // RESULT_OK with the new URI as data.
    shadowOf(current.get()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(uri));
  }

  private View find(String spec) {
    // Roots come top window first, so a view in a dialog wins over a view with the same id behind
    // it.
    for (View root : roots()) {
      View view = spec.startsWith("text=") || spec.startsWith("class=") ? findText(root, spec) : findId(root, spec);
      if (view != null) {
        return view;
      }
    }
    return null;
  }

  private View findId(View root, String name) {
    Activity activity = current.get();
    // getIdentifier gives 0 for a name with no id resource, which becomes no match instead of a
    // lookup.
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    return id == 0 ? null : root.findViewById(id);
  }

  private View findText(View view, String spec) {
    // A class tap, as a touch, finds only a view on the screen (not one on a pager's page aside).
    if (spec.startsWith("class=") ? view.getClass().getSimpleName().equals(spec.substring(6))
        && view.getGlobalVisibleRect(new android.graphics.Rect())
        : view instanceof TextView && spec.substring(5).contentEquals(((TextView) view).getText())) {
      return view;
    }
    // A text spec matches only the whole of a TextView's text. The search is depth-first in child
    // order, and the first match wins.
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), spec);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The top window first: a showing dialog, then the activity's decor view. */
  private List<View> roots() {
    java.util.ArrayList<View> roots = new java.util.ArrayList<>();
    Dialog dialog = topDialog();
    if (dialog != null) {
      roots.add(dialog.getWindow().getDecorView());
    }
    roots.add(current.get().getWindow().getDecorView());
    return roots;
  }

  /** The last shown dialog of the current screen that still shows, if any. */
  private Dialog topDialog() {
    // Walks from the most recently shown dialog backwards, skipping dismissed dialogs and those of
    // other screens.
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      Dialog dialog = shown.get(i);
      if (dialog.isShowing() && dialog.getWindow() != null && ownedByCurrent(dialog.getContext())) {
        return dialog;
      }
    }
    return null;
  }

  /** A dialog shows over its own screen only (a stopped screen's dialog stays beneath). */
  private boolean ownedByCurrent(android.content.Context context) {
    // Unwraps ContextWrapper layers until an Activity is found; a context that leads to no
    // activity counts as the current screen's.
    while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
      context = ((android.content.ContextWrapper) context).getBaseContext();
    }
    return !(context instanceof Activity) || context == current.get();
  }

  private void save(String what) throws IOException {
    // The third save over an activity with simple name Home is named 03-Home.
    String name = String.format("%02d-%s", ++shot,
        current.get().getClass().getSimpleName());
    StringBuilder tree = new StringBuilder("step: " + what + "\n");
    List<View> roots = roots();
    for (int i = 0; i < roots.size(); i++) {
      View root = roots.get(i);
      dump(root, 0, tree);
      // A root not yet laid out has zero size and is dumped as text only, with no picture.
      if (root.getWidth() > 0 && root.getHeight() > 0) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // When a dialog shows, the first root is the dialog and its picture gets the -dialog
        // suffix; the screen's picture keeps the plain name.
        try (OutputStream png = new FileOutputStream(new File(out, name + (i == 0 && roots.size() > 1 ? "-dialog" : "") + ".png"))) {
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
      }
    }
    try (OutputStream txt = new FileOutputStream(new File(out, name + ".txt"))) {
      txt.write(tree.toString().getBytes(StandardCharsets.UTF_8));
    }
    System.out.println("saved " + name + " (" + what + ")");
  }

  private void dump(View view, int depth, StringBuilder tree) {
    // One line per view, indented two spaces per depth: class name, id, quoted text for a
    // TextView, and (hidden) when the view is not VISIBLE.
    tree.append("  ".repeat(depth)).append(view.getClass().getName());
    if (view.getId() != View.NO_ID) {
      try {
        // An id without a resource entry name throws, and the id is then written as its number.
        tree.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (RuntimeException ignored) {
        tree.append(" #").append(view.getId());
      }
    }
    if (view instanceof TextView) {
      tree.append(" \"").append(((TextView) view).getText()).append('"');
    }
    tree.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dump(group.getChildAt(i), depth + 1, tree);
      }
    }
  }
}
