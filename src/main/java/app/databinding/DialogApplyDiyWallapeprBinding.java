/*
 * Holds typed references to the views of dialog_apply_diy_wallapepr: the three set-as rows with
 * the two dividers, the progress bar and the ad frame. inflate creates the tree and passes the
 * root to bind. bind looks up seven required children by id in order and throws a
 * NullPointerException naming the first missing one. Only after all seven are found does it cast
 * the root to LinearLayout and build the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The apply dialog: set as wallpaper, lock screen and both rows with their dividers, the progress bar and the ad frame.
 */
public final class DialogApplyDiyWallapeprBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Stores the views as given; checking that they exist is bind's job.
   */
  public DialogApplyDiyWallapeprBinding(@NonNull LinearLayout rootView, @NonNull TextView setAsWallpaperTV, @NonNull View setAsScreenlockDivider, @NonNull TextView setAsScreenlockTV, @NonNull View setAsBothDivider, @NonNull TextView setAsBothTV, @NonNull ProgressBar progressBar, @NonNull FrameLayout adFrame) {
    this.rootView = rootView;
    this.setAsWallpaperTV = setAsWallpaperTV;
    this.setAsScreenlockDivider = setAsScreenlockDivider;
    this.setAsScreenlockTV = setAsScreenlockTV;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.progressBar = progressBar;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyDiyWallapeprBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyDiyWallapeprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_apply_diy_wallapepr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyDiyWallapeprBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error message can name the view that failed.
    int id;
    missingId: {
      id = R.id.set_as_wallpaper_tv;
      TextView setAsWallpaperTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsWallpaperTV == null) {
        break missingId;
      }

      id = R.id.set_as_screenlock_divider;
      // Dividers are looked up as plain View, so any view type with that id passes.
      View setAsScreenlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsScreenlockDivider == null) {
        break missingId;
      }

      id = R.id.set_as_screenlock_tv;
      TextView setAsScreenlockTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsScreenlockTV == null) {
        break missingId;
      }

      id = R.id.set_as_both_divider;
      View setAsBothDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothDivider == null) {
        break missingId;
      }

      id = R.id.set_as_both_tv;
      TextView setAsBothTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothTV == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogApplyDiyWallapeprBinding((LinearLayout) rootView, setAsWallpaperTV, setAsScreenlockDivider, setAsScreenlockTV, setAsBothDivider, setAsBothTV, progressBar, adFrame);
    }
    // A layout without ad_frame, for example, fails here with that id's resource name, and the six
    // views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
