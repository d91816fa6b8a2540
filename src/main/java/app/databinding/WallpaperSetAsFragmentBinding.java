/*
 * Gives the set-as sheet typed access to its touch view, three option texts with their dividers,
 * the ad frame and the progress bar. bind looks them up one after another, each lookup running
 * only if the one before it succeeded, and throws naming the first missing view. Otherwise it
 * builds the binding with the root cast to FrameLayout. The constructor is private, so bind is the
 * only way to get an instance.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding for wallpaper_set_as_fragment: the home, lock and both options, the ad frame and
 * the progress bar.
 */
public final class WallpaperSetAsFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View touchView;

  @NonNull
  public final TextView setAsWallpaperTV;

  @NonNull
  public final View setAsScreenlockDivider;

  @NonNull
  public final TextView setAsScreenlockTV;

  @NonNull
  public final View setAsBothDivider;

  @NonNull
  public final TextView setAsBothTV;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ProgressBar progressBar;

  private WallpaperSetAsFragmentBinding(@NonNull FrameLayout rootView, @NonNull View touchView,
      @NonNull TextView setAsWallpaperTV, @NonNull View setAsScreenlockDivider,
      @NonNull TextView setAsScreenlockTV, @NonNull View setAsBothDivider,
      @NonNull TextView setAsBothTV, @NonNull FrameLayout adFrame,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.touchView = touchView;
    this.setAsWallpaperTV = setAsWallpaperTV;
    this.setAsScreenlockDivider = setAsScreenlockDivider;
    this.setAsScreenlockTV = setAsScreenlockTV;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.adFrame = adFrame;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperSetAsFragmentBinding bind(@NonNull View rootView) {
    // id starts at touchView and moves forward just before each later lookup, so it always holds
    // the id of the last lookup tried.
    int id = R.id.touchView;
    View touchView = ViewBindings.findChildViewById(rootView, id);
    // The rest start null, so a break in the chain leaves them null and the final check catches
    // it.
    TextView setAsWallpaperTV = null;
    View setAsScreenlockDivider = null;
    TextView setAsScreenlockTV = null;
    View setAsBothDivider = null;
    TextView setAsBothTV = null;
    FrameLayout adFrame = null;
    ProgressBar progressBar = null;
    // Each step is guarded by the previous result, so once one view is missing every later lookup
    // is skipped and its variable stays null. For example, with setAsScreenlockTV absent, id stops
    // at R.id.setAsScreenlockTV, the four lookups after it never run, and progressBar stays null.
    if (touchView != null) {
      id = R.id.setAsWallpaperTV;
      setAsWallpaperTV = ViewBindings.findChildViewById(rootView, id);
    }
    if (setAsWallpaperTV != null) {
      id = R.id.setAsScreenlockDivider;
      setAsScreenlockDivider = ViewBindings.findChildViewById(rootView, id);
    }
    if (setAsScreenlockDivider != null) {
      id = R.id.setAsScreenlockTV;
      setAsScreenlockTV = ViewBindings.findChildViewById(rootView, id);
    }
    if (setAsScreenlockTV != null) {
      id = R.id.setAsBothDivider;
      setAsBothDivider = ViewBindings.findChildViewById(rootView, id);
    }
    if (setAsBothDivider != null) {
      id = R.id.setAsBothTV;
      setAsBothTV = ViewBindings.findChildViewById(rootView, id);
    }
    if (setAsBothTV != null) {
      id = R.id.adFrame;
      adFrame = ViewBindings.findChildViewById(rootView, id);
    }
    if (adFrame != null) {
      id = R.id.progressBar;
      progressBar = ViewBindings.findChildViewById(rootView, id);
    }
    // Testing only progressBar covers all eight views, since it can be non-null only if every
    // earlier lookup found its view.
    if (progressBar == null) {
      // Names the first view that is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only with all eight views found, so every field is non-null.
    return new WallpaperSetAsFragmentBinding((FrameLayout) rootView, touchView, setAsWallpaperTV,
        setAsScreenlockDivider, setAsScreenlockTV, setAsBothDivider, setAsBothTV, adFrame,
        progressBar);
  }
}
