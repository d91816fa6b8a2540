/*
 * Inflates or wraps the lucky spin layout and exposes its root and four children. inflate goes
 * through bind, which casts the root to FrameLayout and fetches the children with findViewById,
 * storing them as returned. Nothing is checked for presence, and there is no missing-id error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * Binds layout_lucky_spin: the spin button's content (the root, which takes the taps) with its background, ad mark, loading bar and countdown text.
 */
public final class LayoutLuckySpinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same FrameLayout object as rootView, so a listener or visibility set on either one affects
   * both.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivSpinBg;

  @NonNull
  public final AppCompatImageView ivSpinAd;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView tvSpinTime;

  public LayoutLuckySpinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull AppCompatImageView ivSpinBg, @NonNull AppCompatImageView ivSpinAd, @NonNull ProgressBar loadingBar, @NonNull TextView tvSpinTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivSpinBg = ivSpinBg;
    this.ivSpinAd = ivSpinAd;
    this.loadingBar = loadingBar;
    this.tvSpinTime = tvSpinTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckySpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.layout_lucky_spin, parent, false);
    if (attachToParent) {
      // Happens only when asked for; a true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckySpinBinding bind(@NonNull View rootView) {
    // The root is cast twice to fill both root fields; a root that is not a FrameLayout throws
    // ClassCastException here.
    return new LayoutLuckySpinBinding((FrameLayout) rootView, (FrameLayout) rootView,
        rootView.findViewById(R.id.ivSpinBg), rootView.findViewById(R.id.ivSpinAd),
        rootView.findViewById(R.id.loadingBar), rootView.findViewById(R.id.tvSpinTime));
  }
}
