/*
 * Inflates or wraps the puzzle store dialog layout, whose root is a LinearLayout, and exposes its
 * seven required children. The one-argument inflate delegates to the three-argument form, which
 * inflates detached, adds the root to the parent if asked, then calls bind. bind looks up the
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.views.ActionTextLayout;

/**
 * Binds dialog_puzzle_store: hint and life counters, the coin balance, close, the tabs with their pager and the bottom ad area.
 */
public final class DialogPuzzleStoreBinding implements ViewBinding {
  /**
   * Filled by bind from the view it was given, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionTextLayout actionHint;

  @NonNull
  public final ActionTextLayout actionLife;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout adBottomView;

  /**
   * Performs no checks; construct it directly only with views known to exist.
   */
  public DialogPuzzleStoreBinding(@NonNull LinearLayout rootView, @NonNull ActionTextLayout actionHint, @NonNull ActionTextLayout actionLife, @NonNull CoinsViewLayout coinLayout, @NonNull AppCompatImageView ivClose, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull FrameLayout adBottomView) {
    this.rootView = rootView;
    this.actionHint = actionHint;
    this.actionLife = actionLife;
    this.coinLayout = coinLayout;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.adBottomView = adBottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPuzzleStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attaching is off and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPuzzleStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_puzzle_store, parent, false);
    if (attachToParent) {
      // Reached only for a true flag; the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPuzzleStoreBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that the error can name it.
    int id;
    missingId: {
      id = R.id.actionHint;
      // The order matters only for which id gets reported when several are missing: the earliest
      // one in this sequence wins.
      ActionTextLayout actionHint = ViewBindings.findChildViewById(rootView, id);
      if (actionHint == null) {
        break missingId;
      }

      id = R.id.actionLife;
      ActionTextLayout actionLife = ViewBindings.findChildViewById(rootView, id);
      if (actionLife == null) {
        break missingId;
      }

      id = R.id.coinLayout;
      CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.adBottomView;
      FrameLayout adBottomView = ViewBindings.findChildViewById(rootView, id);
      if (adBottomView == null) {
        break missingId;
      }

      // All seven views were found; the LinearLayout cast fails here if the layout root has
      // another type.
      return new DialogPuzzleStoreBinding((LinearLayout) rootView, actionHint, actionLife, coinLayout, ivClose, tabLayout, viewPager, adBottomView);
    }
    // The resource name has the package:id/entry form, for example ending in id/viewPager when the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
