/*
 * Inflates a screen with a toolbar, a tab strip and a ViewPager2, and wraps its LinearLayout root
 * together with those three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public TabbedPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved, and the caller must
    // place the returned root itself.
    View root = inflater.inflate(R.layout.tabbed_pager, null, false);
    // The root must be a LinearLayout or the cast throws. tabLayout, toolbar and viewPager are
    // found by id and passed in the constructor's order.
    return new TabbedPagerBinding((LinearLayout) root, root.findViewById(R.id.tabLayout),
        root.findViewById(R.id.toolbar), root.findViewById(R.id.viewPager));
  }
}
