/*
 * Holds typed references to the views of the activity_diy_parallax layout, so screen code can
 * reach them without its own lookups. The inflate methods build the view tree and hand its root to
 * bind. bind resolves each required child by id and throws if any is absent; the constructor only
 * stores what bind found. Callers use getRoot as the content view and the fields to wire the make
 * view, the toolbar, the two speed seek bars with their value texts, the add-layer button and the
 * banner container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The parallax DIY screen: background preview, photo, the layer make view, the toolbar, the x and y speed seek bars with their values, the add-layer button and the banner container.
 */
public final class ActivityDiyParallaxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final DiyMakeView makeView;

  @NonNull
  public final DiyToolBarView toolbar;

  @NonNull
  public final ImageView addLayer;

  @NonNull
  public final TextView seekSpeedXProgress;

  @NonNull
  public final SeekBar seekSpeedX;

  @NonNull
  public final TextView seekSpeedYProgress;

  @NonNull
  public final SeekBar seekSpeedY;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Stores the views exactly as given, with no lookup or checking, so a caller building the
   * binding by hand must pass views from the same inflated tree.
   */
  public ActivityDiyParallaxBinding(@NonNull FrameLayout rootView, @NonNull ImageView previewImage, @NonNull ImageView ivPhoto, @NonNull DiyMakeView makeView, @NonNull DiyToolBarView toolbar, @NonNull ImageView addLayer, @NonNull TextView seekSpeedXProgress, @NonNull SeekBar seekSpeedX, @NonNull TextView seekSpeedYProgress, @NonNull SeekBar seekSpeedY, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.ivPhoto = ivPhoto;
    this.makeView = makeView;
    this.toolbar = toolbar;
    this.addLayer = addLayer;
    this.seekSpeedXProgress = seekSpeedXProgress;
    this.seekSpeedX = seekSpeedX;
    this.seekSpeedYProgress = seekSpeedYProgress;
    this.seekSpeedY = seekSpeedY;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params for the root; attachToRoot stays false so the
    // next step does the adding, and the returned value is the inflated root itself.
    View root = inflater.inflate(R.layout.activity_diy_parallax, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyParallaxBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so when a lookup fails, the code after the labeled block
    // knows which view was missing.
    int id;
    missingId: {
      id = R.id.preview_image;
      // ViewBindings.findChildViewById searches below the root; each step leaves the block on the
      // first null, so later ids are never looked up.
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.add_layer;
      ImageView addLayer = ViewBindings.findChildViewById(rootView, id);
      if (addLayer == null) {
        break missingId;
      }

      id = R.id.seek_speed_x_progress;
      TextView seekSpeedXProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeedXProgress == null) {
        break missingId;
      }

      id = R.id.seek_speed_x;
      SeekBar seekSpeedX = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeedX == null) {
        break missingId;
      }

      id = R.id.seek_speed_y_progress;
      TextView seekSpeedYProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeedYProgress == null) {
        break missingId;
      }

      id = R.id.seek_speed_y;
      SeekBar seekSpeedY = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeedY == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ActivityDiyParallaxBinding((FrameLayout) rootView, previewImage, ivPhoto, makeView, toolbar, addLayer, seekSpeedXProgress, seekSpeedX, seekSpeedYProgress, seekSpeedY, adLayout);
    }
    // Turns the missing id into its full resource name in package:type/entry form, such as one
    // ending in id/toolbar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
