/*
 * Holds typed references to the views of activity_diy_photo: the photo, the toolbar, and the
 * bottom sheet group with its basics list and banner container. inflate builds the tree and passes
 * its root to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one missing. Only when all five are found does it cast the
 * root to CoordinatorLayout and build the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The photo DIY screen: the photo, the toolbar and the bottom sheet holding the basics list and the banner container.
 */
public final class ActivityDiyPhotoBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final DiyToolBarView toolbar;

  @NonNull
  public final LinearLayout llSheetGroup;

  @NonNull
  public final RecyclerView recyclerBasics;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Only stores the views; bind is the path that checks they exist.
   */
  public ActivityDiyPhotoBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivPhoto, @NonNull DiyToolBarView toolbar, @NonNull LinearLayout llSheetGroup, @NonNull RecyclerView recyclerBasics, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.toolbar = toolbar;
    this.llSheetGroup = llSheetGroup;
    this.recyclerBasics = recyclerBasics;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the root is attached below when asked, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diy_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyPhotoBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up so the failure path can name it.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DiyToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ll_sheet_group;
      LinearLayout llSheetGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSheetGroup == null) {
        break missingId;
      }

      id = R.id.recycler_basics;
      RecyclerView recyclerBasics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBasics == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityDiyPhotoBinding((CoordinatorLayout) rootView, ivPhoto, toolbar, llSheetGroup, recyclerBasics, adLayout);
    }
    // If recycler_basics is absent, for example, the message ends in that id's resource name, and
    // the three views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
