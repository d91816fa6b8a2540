/*
 * Holds a ConstraintLayout root with nine views set only through the constructor: a banner image,
 * a content frame, a NestedScrollView, a RecyclerView item list, empty and footer views, and two
 * Groups. Each Group sets the visibility of every view it references, so a single call on
 * emptyGroup or listGroup shows or hides its whole set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class NestedScrollListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final View emptyView;

  @NonNull
  public final Group listGroup;

  @NonNull
  public final View footerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView itemList;

  /**
   * scrollView comes before footerView here, the reverse of their field order.
   */
  public NestedScrollListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull FrameLayout contentFrame,
      @NonNull Group emptyGroup, @NonNull View emptyView, @NonNull Group listGroup,
      @NonNull NestedScrollView scrollView, @NonNull View footerView,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.contentFrame = contentFrame;
    this.emptyGroup = emptyGroup;
    this.emptyView = emptyView;
    this.listGroup = listGroup;
    this.scrollView = scrollView;
    this.footerView = footerView;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
