/*
 * Inflates the splash layout and checks that the loading bar and the logo text both exist, failing
 * with the first missing id's resource name. There is no bind method and no parent overload, so
 * each call creates fresh, detached views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * Binds activity_splash: the logo text with its icon and the loading bar under it.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView tvSplashLogo;

  /**
   * Public and unchecked; inflate is the path that verifies the views first.
   */
  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull TextView tvSplashLogo) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.tvSplashLogo = tvSplashLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached until the caller adds it.
    View root = inflater.inflate(R.layout.activity_splash, null, false);
    int id;
    // Breaking out of this block leaves id at the view that was missing.
    missingId: {
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(root, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_splash_logo;
      TextView tvSplashLogo = ViewBindings.findChildViewById(root, id);
      if (tvSplashLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivitySplashBinding((FrameLayout) root, loadingBar, tvSplashLogo);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
