/*
 * Inflates a list page and checks that its empty-state layout, loading bar and RecyclerView exist
 * before wrapping them with the FrameLayout root. Lookups run in a fixed order and stop at the
 * first missing view, which is then reported by its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.views.EmptyPageLayout;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyPageLayout emptyLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerList;

  public ListPageBinding(@NonNull FrameLayout rootView, @NonNull EmptyPageLayout emptyLayout,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingBar = loadingBar;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the root's layout params be resolved against
    // it, but does not add the view. Callers must add the returned root themselves.
    View rootView = inflater.inflate(R.layout.layout_wallpaper_list, parent, false);
    // id holds the last looked-up view id so a missing view can be named
    int id;
    // Each break leaves the block with id still naming the view that failed. Reaching the return
    // means all three views were found.
    missingId: {
      id = R.id.empty_layout;
      EmptyPageLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new ListPageBinding((FrameLayout) rootView, emptyLayout, loadingBar, recyclerList);
    }
    // getResourceName gives a package:type/entry name. For example, if the loading bar is missing,
    // the message ends with id/loadingBar after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
