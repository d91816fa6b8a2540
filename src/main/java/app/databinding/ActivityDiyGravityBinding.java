/*
 * View binding for the gravity DIY screen. bind resolves ten typed child references under a
 * FrameLayout root, and inflate wraps inflation with it. Lookups run one by one in field order,
 * and the first absent id aborts with a NullPointerException naming that id, so every listed view
 * must exist in each variant of the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The gravity DIY screen: background, the ratio photo, the layer make view, the toolbar, the density seek bar with its value, the add-element button and the banner container.
 */
public final class ActivityDiyGravityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RatioImageView ivPhoto;

  /**
   * makeView and toolbar are app view classes; the binding only holds them and calls nothing on
   * them.
   */
  @NonNull
  public final DiyMakeView makeView;

  @NonNull
  public final DiyToolBarView toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView addElement;

  @NonNull
  public final TextView seekSpeedProgress;

  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final LinearLayout speedGroup;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * The constructor does no checks; references passed here directly skip the bind lookups.
   */
  public ActivityDiyGravityBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage, @NonNull RatioImageView ivPhoto, @NonNull DiyMakeView makeView, @NonNull DiyToolBarView toolbar, @NonNull ProgressBar progressBar, @NonNull ImageView addElement, @NonNull TextView seekSpeedProgress, @NonNull SeekBar seekSpeed, @NonNull LinearLayout speedGroup, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.ivPhoto = ivPhoto;
    this.makeView = makeView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.addElement = addElement;
    this.seekSpeedProgress = seekSpeedProgress;
    this.seekSpeed = seekSpeed;
    this.speedGroup = speedGroup;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyGravityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the parent's layout params are
    // applied without inflate attaching the view. The manual addView then follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_diy_gravity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same checked bind as a view the caller already holds.
    return bind(root);
  }

  @NonNull
  public static ActivityDiyGravityBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which is what the failure message reports.
    int id;
    missingId: {
      id = R.id.bg_image;
      // findChildViewById searches the descendants of rootView but not rootView itself.
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // The generic result is cast to RatioImageView at this assignment, so another view class
      // with this id throws a ClassCastException instead of reaching the missing-id path.
      RatioImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.make_view;
      DiyMakeView makeView = ViewBindings.findChildViewById(rootView, id);
      if (makeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DiyToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.add_element;
      ImageView addElement = ViewBindings.findChildViewById(rootView, id);
      if (addElement == null) {
        break missingId;
      }

      id = R.id.seek_speed_progress;
      TextView seekSpeedProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeedProgress == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      // A missing seek bar stops the lookups here, before speed_group and ad_layout are searched.
      SeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.speed_group;
      LinearLayout speedGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedGroup == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast fails after every lookup has passed.
      return new ActivityDiyGravityBinding((FrameLayout) rootView, bgImage, ivPhoto, makeView, toolbar, progressBar, addElement, seekSpeedProgress, seekSpeed, speedGroup, adLayout);
    }
    // Resource names have the package:type/entry form; for example, a layout lacking ad_layout
    // reports a name ending in id/ad_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
