/*
 * Holds a CoordinatorLayout root and six child views: an ad container, a status bar spacer, a back
 * icon, a bottom bar, a recycler list and a DiyToolBarView. It has only a constructor and getRoot,
 * so whoever creates it must find these views and pass them in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class DiyListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final DiyToolBarView toolBar;

  /**
   * The arguments come in a different order from the field declarations, so callers must follow
   * this signature, not the field list.
   */
  public DiyListBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View statusBarView, @NonNull AppCompatImageView backIcon,
      @NonNull LinearLayout bottomBar, @NonNull RecyclerView recyclerList,
      @NonNull DiyToolBarView toolBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.statusBarView = statusBarView;
    this.backIcon = backIcon;
    this.bottomBar = bottomBar;
    this.recyclerList = recyclerList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
