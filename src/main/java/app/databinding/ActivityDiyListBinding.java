/*
 * Holds the views of the activity_diy_list layout. inflate builds the layout without a parent and
 * looks up each required child by id. Only when every lookup succeeds does it pass the root and
 * the children to the constructor; otherwise it throws, naming the missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class ActivityDiyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Toolbar toolbar;

  public ActivityDiyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull View fakeStatusBar, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView recyclerList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.loadingBar = loadingBar;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the root gets no layout params, and the
    // caller must add getRoot() to a window or container itself.
    View root = inflater.inflate(R.layout.activity_diy_list, null, false);
    int id;
    // Each step stores the id before its lookup. When a lookup returns null, the break leaves id
    // holding that view's id for the code after the block, and later lookups are never tried.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(root, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(root, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(root, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = com.applovin.mediation.adapters.facebook.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ActivityDiyListBinding((ConstraintLayout) root, adLayout, fakeStatusBar,
          loadingBar, recyclerList, toolbar);
    }
    // Turns the id of the first failed lookup into its resource name, so the exception text says
    // which child is absent from the layout.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
