/*
 * Abstract data-binding class for a screen with a FrameLayout root, an overlay View, three icons,
 * a SafeViewPager and a TabLayout, plus a bindable MainViewModel variable. The views are fixed at
 * construction. The view model is supplied afterwards through setViewModel, whose body comes from
 * the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.valvobex.view.SafeViewPager;

import mainui.MainViewModel;

public abstract class TabbedViewPagerBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final SafeViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  public MainViewModel viewModel;

  public TabbedViewPagerBinding(Object _bindingComponent, View _root,
      FrameLayout frameRoot, View overlayView, AppCompatImageView iconOne,
      AppCompatImageView iconTwo, AppCompatImageView iconThree, SafeViewPager viewPager,
      TabLayout tabLayout) {
    // Three is the count of observable local fields the binding tracks for change notifications.
    super(_bindingComponent, _root, 3);
    this.frameRoot = frameRoot;
    this.overlayView = overlayView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  /**
   * Accepts null; the concrete binding decides how the value is stored and applied.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
